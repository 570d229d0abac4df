/*
 * Continuation frame for RegisterStore.loadLegalDocument; it keeps the saved step, the last result
 * and a state label, and on resume calls that method again with itself.
 */
package app.auth3;

import app.model.AboutLinkType;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.bribenex.presentation.auth.RegisterStore;

public final class RegisterContinuation extends ContinuationImpl {
    public AboutLinkType step;
    public Object result;
    public int label;
    public final RegisterStore store;

    public RegisterContinuation(RegisterStore registerStore, ContinuationImpl continuation) {
        super(continuation);
        this.store = registerStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the state number in the lower bits
        // is kept.
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument and this frame as the continuation.
        return this.store.loadLegalDocument(null, this);
    }
}
