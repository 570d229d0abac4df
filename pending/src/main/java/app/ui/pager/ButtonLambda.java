package app.ui.pager;

import app.cardapply.ui.ApiRequests;

/**
 * Restart lambda for buttonGroup. The flags passed are always the fixed value 1.
 */
public final class ButtonLambda implements functions.Function2 {
    public final String $secondaryText;
    public final String $tertiaryText;
    public final functions.Function0 $onPrimary;
    public final functions.Function0 $onSecondary;
    public final functions.Function0 $onTertiary;
    public final PagerStyle $style;
    public final String $primaryText;
    public final String $hint;

    public ButtonLambda(int changed, functions.Function0 onPrimary, functions.Function0 onSecondary, functions.Function0 onTertiary, String primaryText, String secondaryText, String tertiaryText, String hint, PagerStyle pagerStyle) {
        this.$onPrimary = onPrimary;
        this.$onSecondary = onSecondary;
        this.$onTertiary = onTertiary;
        this.$primaryText = primaryText;
        this.$secondaryText = secondaryText;
        this.$tertiaryText = tertiaryText;
        this.$hint = hint;
        this.$style = pagerStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        runtime.Composer composer = (runtime.Composer) obj;
        int flags = runtime.ComposeHelper.updateChangedFlags(1);
        // Four String arguments sit in a row here. Swapping two of them still compiles but
        // mislabels the buttons.
        ApiRequests.buttonGroup(flags, this.$onPrimary, this.$onSecondary, this.$onTertiary, this.$primaryText, this.$secondaryText, this.$tertiaryText, this.$hint, composer, this.$style);
        return units.Unit.INSTANCE;
    }
}
