package app.ui.pager;

import app.cardapply.ui.ApiRequests;

public final class ComponentLambda implements functions.Function2 {
    public final String $hint;
    public final functions.Function0 $onFirst;
    public final functions.Function0 $onSecond;
    public final functions.Function0 $onThird;
    public final int $$changed;
    public final PagerStyle $style;
    public final String $title;
    public final String $description;
    public final String $actionLabel;

    /**
     * Constructor order differs from field order. Callbacks come before the four strings, then
     * style.
     */
    public ComponentLambda(int changed, functions.Function0 onFirst, functions.Function0 onSecond, functions.Function0 onThird, String title, String hint, String description, String actionLabel, PagerStyle pagerStyle) {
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
        runtime.Composer composer = (runtime.Composer) obj;
        int flags = runtime.ComposeHelper.updateChangedFlags(this.$$changed | 1);
        // actionPanel takes flags first and composer before style. The four String arguments would
        // still compile if swapped, so keep their order.
        ApiRequests.actionPanel(flags, this.$onFirst, this.$onSecond, this.$onThird, this.$title, this.$hint, this.$description, this.$actionLabel, composer, this.$style);
        return units.Unit.INSTANCE;
    }
}
