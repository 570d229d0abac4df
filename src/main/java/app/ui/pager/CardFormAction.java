/*
 * Replays a CardApplyForm.FormTextField call with eleven values captured at construction: the
 * error state, label, text, length limit, input type, placeholder, suffix, helper text, option
 * list, and the change and click callbacks. The call also takes two changed masks, changed and
 * changed1, plus a defaults mask. Every invocation therefore rebuilds the same field from stored
 * state.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class CardFormAction implements Function2 {
    public final boolean isError;
    public final String label;
    public final String value;
    public final int maxLength;
    public final int inputType;
    public final String placeholder;
    public final String suffix;
    public final Function1 onValueChange;
    public final Function0 onClick;
    public final List options;
    public final String helperText;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public CardFormAction(boolean isError, String label, String value, int maxLength, int inputType, String placeholder, String suffix, Function1 onValueChange, Function0 onClick, List options, String helperText, int changed, int changed1, int defaults) {
        this.isError = isError;
        this.label = label;
        this.value = value;
        this.maxLength = maxLength;
        this.inputType = inputType;
        this.placeholder = placeholder;
        this.suffix = suffix;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.options = options;
        this.helperText = helperText;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is unboxed only for its type check; the recorded masks, not the
        // caller's int, reach FormTextField.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask gets bit 0 set, and changed1 goes through updateChangedFlags as
        // stored. Example: changed 8 and changed1 8 become updateChangedFlags(9) and
        // updateChangedFlags(8).
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        String label = this.label;
        String placeholder = this.placeholder;
        String suffix = this.suffix;
        String helperText = this.helperText;
        int defaults = this.defaults;
        CardApplyForm.FormTextField(this.isError, label, this.value, this.maxLength, this.inputType, placeholder, suffix, this.onValueChange, this.onClick, this.options, helperText, composer, flags, flags2, defaults);
        return Unit.INSTANCE;
    }
}
