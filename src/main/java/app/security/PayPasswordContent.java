/*
 * Composable lambda that draws one part of the payment password screen for a store. $id selects
 * the part. The Composer is taken from the first argument, and every part is called with
 * updateChangedFlags(1).
 */
package app.security;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.pager.PayPasswordScreen;

import com.bribenex.presentation.security.PayPasswordStore;


public final class PayPasswordContent implements Function2 {
    public final int $id;
    public final PayPasswordStore $store;

    /**
     * $id comes from the third argument; the second is not stored.
     */
    public PayPasswordContent(PayPasswordStore payPasswordStore, int i, int i2) {
        this.$id = i2;
        this.$store = payPasswordStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // 0 draws the forgot-password action, 1 the old-password field and 2 the code input. 3, or
        // any other value, draws the full password form.
        switch (this.$id) {
            case 0:
                PayPasswordScreen.showForgotPasswordAction(this.$store, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                PayPasswordScreen.showChangeOldPasswordField(this.$store, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                PayPasswordScreen.showVerificationCodeInput(this.$store, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                PayPasswordScreen.showPayPasswordForm(this.$store, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
