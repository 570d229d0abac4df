package app.security;

import app.ui.pager.PayPasswordScreen;

import com.bribenex.presentation.security.PayPasswordStore;

import n8.v_2;

public final class PayPasswordContent implements C8.e {
    public final int $id;
    public final PayPasswordStore $store;

    public PayPasswordContent(PayPasswordStore payPasswordStore, int i, int i2) {
        this.$id = i2;
        this.$store = payPasswordStore;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        o.p_2 composer = (o.p_2) obj;
        // 0 shows forgot-password, 1 the old-password field and 2 the code input; every other $id
        // shows the full form.
        switch (this.$id) {
            case 0:
                PayPasswordScreen.showForgotPasswordAction(this.$store, composer, o.d_2.V(1));
                break;
            case 1:
                PayPasswordScreen.showChangeOldPasswordField(this.$store, composer, o.d_2.V(1));
                break;
            case 2:
                PayPasswordScreen.showVerificationCodeInput(this.$store, composer, o.d_2.V(1));
                break;
            default:
                PayPasswordScreen.showPayPasswordForm(this.$store, composer, o.d_2.V(1));
                break;
        }
        return v_2.a;
    }
}
