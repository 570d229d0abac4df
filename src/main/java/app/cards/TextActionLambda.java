/*
 * Function2 holding a title, hint, label, message, code and a Function1 callback. Given a
 * Composer, it forwards them to AddressFormHelper.inputField when kind is 0 and to
 * PayPasswordScreen.showPasswordField otherwise. The constructor used sets kind, and each target
 * takes the values in its own order.
 */
package app.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.cardapply.ui.AddressFormHelper;
import app.ui.pager.PayPasswordScreen;

public final class TextActionLambda implements Function2 {
    public final int kind;
    public final String title;
    public final Function1 callback;
    public final String hint;
    public final String label;
    public final String message;
    public final int code;

    /**
     * This constructor takes callback second and sets kind 1, so invoke goes to showPasswordField.
     */
    public TextActionLambda(String title, Function1 callback, String hint, String label, String message, int code, int changed) {
        this.kind = 1;
        this.title = title;
        this.callback = callback;
        this.hint = hint;
        this.label = label;
        this.message = message;
        this.code = code;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer2 = (Composer) composer;
        switch (this.kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // inputField takes the callback first and code last, after changed, unlike the
                // showPasswordField call below.
                AddressFormHelper.inputField(this.callback, this.title, this.label, this.hint, this.message, composer2, changed, this.code);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(196609);
                PayPasswordScreen.showPasswordField(this.title, this.callback, this.hint, this.label, this.message, this.code, composer2, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor takes callback fourth and code last, and sets kind 0, so invoke goes to
     * inputField.
     */
    public TextActionLambda(String title, String hint, String label, Function1 callback, String message, int changed, int code) {
        this.kind = 0;
        this.title = title;
        this.hint = hint;
        this.label = label;
        this.callback = callback;
        this.message = message;
        this.code = code;
    }
}
