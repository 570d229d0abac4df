/*
 * Holds the saved state of a suspended PayPasswordStore.submitPassword call. When r receives a
 * result, it stores it and calls submitPassword again with itself as the continuation.
 */
package app.flows;

import com.bribenex.presentation.security.PayPasswordStore;
import t8.c_2;

/** Suspend-call state for PayPasswordStore; resumes by re-entering the store call. */
public final class PayPasswordContinuation extends c_2 {
    public Object state;
    public long startedAtMs;
    public Object result;
    public int label;
    public final PayPasswordStore store;

    public PayPasswordContinuation(PayPasswordStore store, c_2 completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object r(Object p0) {
        this.result = p0;
        // Sets the sign bit of label and leaves the low bits unchanged, so the re-entered call
        // sees a flagged label.
        this.label |= Integer.MIN_VALUE;
        return PayPasswordStore.submitPassword(store, null, this);
    }
}
