/*
 * Re-runs one of two app selector composables with the spec, item list, selection callback and
 * back-press callback it captured. classId 0 calls appSelectorSheet and any other value calls
 * appSelectorPage. The list is stored and passed by reference, so the next invoke sees any later
 * changes the caller makes to it.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import app.cardapply.ui.ApiRequests;

public final class ActionInvoker implements Function2 {
    // Selects which of the two selector composables this instance restarts.
    public final int classId;
    public final ArrayList $items;
    public final Function1 $onSelect;
    public final Function0 $onSystemBackPress;
    public final AppSelectorSpec $spec;

    public ActionInvoker(AppSelectorSpec appSelectorSpec, ArrayList arrayList, Function1 function1, Function0 function0, int changed, int classId) {
        this.classId = classId;
        this.$spec = appSelectorSpec;
        this.$items = arrayList;
        this.$onSelect = function1;
        this.$onSystemBackPress = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        AppSelectorSpec appSelectorSpec = this.$spec;
        ArrayList arrayList = this.$items;
        Function1 function1 = this.$onSelect;
        Function0 function0 = this.$onSystemBackPress;
        switch (classId) {
            case 0:
                // Only the first invoke argument is used, and it must be a Composer.
                Composer composer = (Composer) obj;
                // The sheet branch builds its flags from the fixed literal 3073 and the page
                // branch from 1, so neither depends on a captured flag value.
                int flags = RecomposeScopeImplKt.updateChangedFlags(3073);
                ApiRequests.appSelectorSheet(appSelectorSpec, arrayList, function1, function0, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ApiRequests.appSelectorPage(appSelectorSpec, arrayList, function1, function0, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
