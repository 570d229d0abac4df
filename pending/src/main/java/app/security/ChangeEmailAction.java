package app.security;

import app.flows.BackAction;
import app.flows.SendNewCodeAction;
import app.flows.SendOldCodeAction;
import app.flows.SubmitNewEmailAction;
import app.flows.SubmitOldCodeAction;

import com.bribenex.presentation.security.ChangeEmailStore;

import n8.v_2;

public final class ChangeEmailAction implements C8.a_2 {
    public final int $id;
    public final ChangeEmailStore $store;

    public ChangeEmailAction(ChangeEmailStore changeEmailStore, int i) {
        this.$id = i;
        this.$store = changeEmailStore;
    }

    @Override
    public final Object a() {
        // Any $id outside 0 to 3, not just 4, falls through to sending the old-email code.
        switch (this.$id) {
            case 0:
                this.$store.sendAction(BackAction.INSTANCE);
                break;
            case 1:
                this.$store.sendAction(SubmitOldCodeAction.INSTANCE);
                break;
            case 2:
                this.$store.sendAction(SubmitNewEmailAction.INSTANCE);
                break;
            case 3:
                this.$store.sendAction(SendNewCodeAction.INSTANCE);
                break;
            default:
                this.$store.sendAction(SendOldCodeAction.INSTANCE);
                break;
        }
        // Always returns the same shared result, whichever action was sent.
        return v_2.a;
    }
}
