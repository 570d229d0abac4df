package app.cards;

import app.auth.AuthComposables;
import app.cardapply.ui.AddressFormHelper;
import app.deposit.ui.DepositScreenKt;
import app.ui.pager.ChangeEmailScreens;
import app.ui.pager.PayPasswordScreen;

/**
 * Renders one of several string-taking composables chosen by kind, with target as the only string
 * passed on.
 */
public final class DispatchLambda implements C8.e {
    public final int kind;
    public final String target;

    public DispatchLambda(String target, int changed, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object g(Object composer, Object changedFlags) {
        o.p_2 composer2 = (o.p_2) composer;
        // Kinds 1 and 2 render the same Caption. Any kind outside 0 to 5, including a negative
        // one, falls to ChangeEmailScreens.showCaption.
        switch (this.kind) {
            case 0: {
                int changed = o.d_2.V(1);
                AddressFormHelper.showTitleText(this.target, composer2, changed);
                return n8.v_2.a;
            }
            case 1: {
                int changed = o.d_2.V(1);
                AuthComposables.Caption(this.target, composer2, changed);
                return n8.v_2.a;
            }
            case 2: {
                int changed = o.d_2.V(1);
                AuthComposables.Caption(this.target, composer2, changed);
                return n8.v_2.a;
            }
            case 3: {
                // Only the qrCode branch passes 49 to o.d_2.V. Every other branch passes 1.
                int changed = o.d_2.V(49);
                DepositScreenKt.qrCode(this.target, composer2, changed);
                return n8.v_2.a;
            }
            case 4: {
                int changed = o.d_2.V(1);
                DepositScreenKt.warningNote(this.target, composer2, changed);
                return n8.v_2.a;
            }
            case 5: {
                int changed = o.d_2.V(1);
                PayPasswordScreen.showSuccessMessage(this.target, composer2, changed);
                return n8.v_2.a;
            }
            default: {
                int changed = o.d_2.V(1);
                ChangeEmailScreens.showCaption(this.target, composer2, changed);
                return n8.v_2.a;
            }
        }
    }
}
