/*
 * Re-runs inputField with the value, texts, style, required flag, minimum height and three
 * callbacks captured at construction, using the composer from the first invoke argument. The
 * changed and defaults words are captured alongside these arguments and passed back on each
 * invoke.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.cardapply.ui.ApiRequests;

public final class InputLambda implements Function2 {
    public final String $placeholder;
    public final PagerStyle $style;
    public final String $supportingText;
    public final boolean $required;
    public final float $minHeight;
    public final String $label;
    public final int $$changed;
    public final int $$default;
    public final String $value;
    public final Function0 $onPress;
    public final Function0 $onDismiss;
    public final Function0 $onDragEnd;

    /**
     * Constructor order matches the call's argument order, with changed and defaults last, so each
     * field maps straight onto the inputField parameter in the same position.
     */
    public InputLambda(String value, String label, String placeholder, String supportingText, PagerStyle pagerStyle, boolean required, float minHeight, Function0 onPress, Function0 onDismiss, Function0 onDragEnd, int changed, int defaults) {
        this.$value = value;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$supportingText = supportingText;
        this.$style = pagerStyle;
        this.$required = required;
        this.$minHeight = minHeight;
        this.$onPress = onPress;
        this.$onDismiss = onDismiss;
        this.$onDragEnd = onDragEnd;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only changed gets its low bit forced on. defaults is passed on as captured.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int defaultFlags = this.$$default;
        Function0 onDragEnd = this.$onDragEnd;
        // A literal 0 is passed between flags and defaultFlags. All three are ints, so reordering
        // them would still compile.
        ApiRequests.inputField(this.$value, this.$label, this.$placeholder, this.$supportingText, this.$style, this.$required, this.$minHeight, this.$onPress, this.$onDismiss, onDragEnd, composer, flags, 0, defaultFlags);
        return Unit.INSTANCE;
    }
}
