/*
 * Composable callback that hands a fixed RegisterState and RegisterStore, with the Composer, to
 * one of three RegisterForms functions chosen by kind.
 */
package app.auth7;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.auth3.RegisterState;

import com.bribenex.presentation.auth.RegisterStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RegisterConfirmAction implements Function2 {
    public final RegisterStore store;
    public final RegisterState stepData;
    public final int kind; // 0=showPasswordForm, 1=showEmailForm, other=showPhoneForm

    /**
     * The parameter order puts the state before the store; the third argument is not stored.
     */
    public RegisterConfirmAction(RegisterState stepData, RegisterStore store, int unused, int kind) {
        this.store = store;
        this.stepData = stepData;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).intValue();
        // The mask comes from the constant 1, so neither the changed argument nor any constructor
        // argument affects it.
        int mask = RecomposeScopeImplKt.updateChangedFlags(1);

        switch (kind) {
            case 0:
                RegisterForms.showPasswordForm(stepData, store, comp, mask);
                break;
            case 1:
                RegisterForms.showEmailForm(stepData, store, comp, mask);
                break;
            default:
                RegisterForms.showPhoneForm(stepData, store, comp, mask);
                break;
        }
        return Unit.INSTANCE;
    }
}
