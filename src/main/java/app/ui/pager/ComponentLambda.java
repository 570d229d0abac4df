/*
 * Re-runs actionPanel with three callbacks, four strings and a style captured at construction. It
 * passes the composer from the first invoke argument and ignores the second.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.cardapply.ui.ApiRequests;

public final class ComponentLambda implements Function2 {
    public final String $hint;
    public final Function0 $onFirst;
    public final Function0 $onSecond;
    public final Function0 $onThird;
    public final int $$changed;
    public final PagerStyle $style;
    public final String $title;
    public final String $description;
    public final String $actionLabel;

    /**
     * Parameters arrive in a different order from the call, with changed first and the style last.
     * The strings keep the title, hint, description, actionLabel order that invoke uses.
     */
    public ComponentLambda(int changed, Function0 onFirst, Function0 onSecond, Function0 onThird, String title, String hint, String description, String actionLabel, PagerStyle pagerStyle) {
        this.$title = title;
        this.$hint = hint;
        this.$description = description;
        this.$actionLabel = actionLabel;
        this.$style = pagerStyle;
        this.$onFirst = onFirst;
        this.$onSecond = onSecond;
        this.$onThird = onThird;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Setting the low bit turns a captured 6 into 7 before updateChangedFlags, and a captured
        // 7 stays 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // actionPanel takes style before the composer and flags. The four String arguments would
        // still compile if swapped, so keep their order.
        ApiRequests.actionPanel(this.$onFirst, this.$onSecond, this.$onThird, this.$title, this.$hint, this.$description, this.$actionLabel, this.$style, composer, flags);
        return Unit.INSTANCE;
    }
}
