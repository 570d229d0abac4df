package app.security;

import app.flows.PayPasswordBackAction;
import app.flows.SendPayPasswordCodeAction;
import app.flows.SubmitPayPasswordAction;

import com.bribenex.presentation.security.PayPasswordStore;

import n8.v_2;

public final class PayPasswordAction implements C8.a_2 {
    public final int $id;
    public final PayPasswordStore $store;

    public PayPasswordAction(PayPasswordStore payPasswordStore, int i) {
        this.$id = i;
        this.$store = payPasswordStore;
    }

    @Override
    public final Object a() {
        // 0 submits and 1 requests a code; any other $id, not only 2, sends the back action.
        switch (this.$id) {
            case 0:
                this.$store.sendAction(SubmitPayPasswordAction.INSTANCE);
                break;
            case 1:
                this.$store.sendAction(SendPayPasswordCodeAction.INSTANCE);
                break;
            default:
                this.$store.sendAction(PayPasswordBackAction.INSTANCE);
                break;
        }
        // Always returns the same shared result, whichever action was sent.
        return v_2.a;
    }
}
