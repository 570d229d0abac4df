/*
 * Re-runs buttonGroup with three click callbacks, three button labels, a hint and a style captured
 * at construction, using the composer from the first invoke argument.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.cardapply.ui.ApiRequests;

public final class ButtonLambda implements Function2 {
    public final String $secondaryText;
    public final String $tertiaryText;
    public final Function0 $onPrimary;
    public final Function0 $onSecondary;
    public final Function0 $onTertiary;
    public final PagerStyle $style;
    public final String $primaryText;
    public final String $hint;

    public ButtonLambda(int changed, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, String primaryText, String secondaryText, String tertiaryText, String hint, PagerStyle pagerStyle) {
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
        Composer composer = (Composer) obj;
        // Flags come from the literal 1, not from any captured value.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Callbacks go first in primary, secondary, tertiary order, then the four strings in field
        // order. All four are Strings, so swapping two would compile and mislabel the buttons.
        ApiRequests.buttonGroup(this.$onPrimary, this.$onSecondary, this.$onTertiary, this.$primaryText, this.$secondaryText, this.$tertiaryText, this.$hint, this.$style, composer, flags);
        return Unit.INSTANCE;
    }
}
