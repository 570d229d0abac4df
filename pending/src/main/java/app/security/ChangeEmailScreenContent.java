package app.security;

import app.flows.ChangeEmailState;
import app.flows.CodeType;

import app.ui.pager.ChangeEmailScreens;

import com.bribenex.presentation.security.ChangeEmailStore;

import n8.v_2;

import o.a0_2;

public final class ChangeEmailScreenContent implements C8.e {
    public final int $id;
    public final a0_2 $state;
    public final ChangeEmailStore $store;

    public ChangeEmailScreenContent(ChangeEmailStore changeEmailStore, a0_2 mutableState, int i) {
        this.$id = i;
        this.$store = changeEmailStore;
        this.$state = mutableState;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        o.p_2 composer = (o.p_2) obj;
        int changedFlags = ((Number) obj2).intValue();
        // $id 0 draws the resend button for the new-email code, and any other id draws the button
        // for the old-email code.
        switch (this.$id) {
            case 0:
                // When the low two flag bits equal 2 and composer.B() is true, the button is not
                // drawn on this pass.
                if ((changedFlags & 3) == 2 && composer.B()) {
                    composer.Q();
                } else {
                    int i = ((ChangeEmailState) this.$state.getValue()).newResendRemainingSec;
                    boolean canSubmit = ((ChangeEmailState) this.$state.getValue()).canSubmitNewEmail();
                    composer.W(5004770);
                    ChangeEmailStore changeEmailStore = this.$store;
                    boolean storeChanged = composer.h(changeEmailStore);
                    Object onClick = composer.L();
                    // A new handler is made only when composer.h reports true or the stored value
                    // is o.l_2.a; otherwise the earlier object is reused.
                    if (storeChanged || onClick == o.l_2.a) {
                        onClick = new ChangeEmailAction(changeEmailStore, 3);
                        composer.f0(onClick);
                    }
                    composer.p(false);
                    ChangeEmailScreens.showResendButton(i, canSubmit, (C8.a_2) onClick, composer, 0);
                }
                break;
            default:
                if ((changedFlags & 3) == 2 && composer.B()) {
                    composer.Q();
                } else {
                    ChangeEmailState changeEmailState2 = (ChangeEmailState) this.$state.getValue();
                    int i2 = changeEmailState2.oldResendRemainingSec;
                    ChangeEmailState changeEmailState3 = (ChangeEmailState) this.$state.getValue();
                    // Resending the old code is allowed only on the OLD_CODE step, with neither
                    // code being sent and the countdown at zero.
                    boolean z = changeEmailState3.step == CodeType.OLD_CODE && !changeEmailState3.sendingOldCode && !changeEmailState3.sendingNewCode && changeEmailState3.oldResendRemainingSec == 0;
                    composer.W(5004770);
                    ChangeEmailStore changeEmailStore2 = this.$store;
                    boolean storeChanged2 = composer.h(changeEmailStore2);
                    Object onClick2 = composer.L();
                    if (storeChanged2 || onClick2 == o.l_2.a) {
                        // Action 4 depends on the default branch of ChangeEmailAction, which sends
                        // the old-email code.
                        onClick2 = new ChangeEmailAction(changeEmailStore2, 4);
                        composer.f0(onClick2);
                    }
                    composer.p(false);
                    ChangeEmailScreens.showResendButton(i2, z, (C8.a_2) onClick2, composer, 0);
                }
                break;
        }
        return v_2.a;
    }
}
