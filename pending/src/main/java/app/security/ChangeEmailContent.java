package app.security;

import app.ui.pager.ChangeEmailScreens;

import com.bribenex.presentation.security.ChangeEmailStore;

import n8.v_2;

public final class ChangeEmailContent implements C8.e {
    public final int $id;
    public final int $padding$inlined;
    public final ChangeEmailStore $store;

    public ChangeEmailContent(ChangeEmailStore changeEmailStore, int i, int i2, int i3) {
        this.$id = i3;
        this.$store = changeEmailStore;
        this.$padding$inlined = i;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        o.p_2 composer = (o.p_2) obj;
        // $id 0 shows the new-email verification step; every other value shows the old-email step.
        switch (this.$id) {
            case 0:
                // The padding stored at construction is passed through unchanged to the step
                // screen.
                ChangeEmailScreens.showVerifyNewEmailStep(this.$store, this.$padding$inlined, composer, o.d_2.V(1));
                break;
            default:
                ChangeEmailScreens.showVerifyOldEmailStep(this.$store, this.$padding$inlined, composer, o.d_2.V(1));
                break;
        }
        return v_2.a;
    }
}
