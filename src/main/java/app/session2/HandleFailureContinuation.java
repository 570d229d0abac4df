/*
 * Coroutine frame for RegistrationFlow.handleFailure, keeping the owner, the resumed value, the
 * state label and a long timestamp slot. Resuming re-enters handleFailure with null, 0L and this
 * frame.
 */
package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleFailureContinuation extends ContinuationImpl {
    public long timestamp;
    public Object result;
    public int state;
    public final RegistrationFlow owner;

    public HandleFailureContinuation(RegistrationFlow registrationFlow, ContinuationImpl continuation) {
        super(continuation);
        this.owner = registrationFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.handleFailure(null, 0L, this);
    }
}
