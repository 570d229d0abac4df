/*
 * Zero-argument callback that sends one fixed action to a PayPasswordStore each time it runs, then
 * returns Unit. It is bound at construction to a store and an $id.
 */
package app.security;

import app.flows.Reset;
import app.flows.SendCode;
import app.flows.Submit;

import com.bribenex.presentation.security.PayPasswordStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PayPasswordAction implements Function0<Unit> {
    public final int $id;
    public final PayPasswordStore $store;

    /**
     * The store and the selector are fixed here, and each invoke sends an action to that same
     * store.
     */
    public PayPasswordAction(PayPasswordStore payPasswordStore, int i) {
        this.$id = i;
        this.$store = payPasswordStore;
    }

    @Override
    public final Unit invoke() {
        // 0 submits and 1 requests a code; any other $id, not only 2, sends the forgotten-password
        // reset.
        switch (this.$id) {
            case 0:
                this.$store.sendAction(Submit.INSTANCE);
                break;
            case 1:
                this.$store.sendAction(SendCode.INSTANCE);
                break;
            default:
                this.$store.sendAction(Reset.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
