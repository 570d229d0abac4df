package app.ui.pager;

import java.util.ArrayList;
import app.cardapply.ui.ApiRequests;

/**
 * Restart lambda for the selector composables. classId 0 re-runs appSelectorSheet; any other value
 * re-runs appSelectorPage.
 */
public final class ActionInvoker implements functions.Function2 {
    // Selects which of the two selector composables this instance restarts.
    public final int classId;
    public final ArrayList $items;
    public final functions.Function1 $onSelect;
    public final functions.Function0 $onSystemBackPress;
    public final AppSelectorSpec $spec;

    public ActionInvoker(AppSelectorSpec appSelectorSpec, ArrayList arrayList, functions.Function1 function1, functions.Function0 function0, int changed, int classId) {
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
        functions.Function1 function1 = this.$onSelect;
        functions.Function0 function0 = this.$onSystemBackPress;
        switch (classId) {
            case 0:
                runtime.Composer composer = (runtime.Composer) obj;
                // Each branch passes its own fixed flag value. Keep each value paired with its
                // composable when editing.
                int flags = runtime.ComposeHelper.updateChangedFlags(3073);
                ApiRequests.appSelectorSheet(appSelectorSpec, arrayList, function1, function0, composer, flags);
                return units.Unit.INSTANCE;
            // An unknown classId is not an error: every value other than 0 lands on the page.
            default:
                runtime.Composer composer2 = (runtime.Composer) obj;
                int flags2 = runtime.ComposeHelper.updateChangedFlags(1);
                ApiRequests.appSelectorPage(appSelectorSpec, arrayList, function1, function0, composer2, flags2);
                return units.Unit.INSTANCE;
        }
    }
}
