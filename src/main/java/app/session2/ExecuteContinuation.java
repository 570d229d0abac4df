/*
 * Coroutine frame for RegistrationFlow.execute, holding the owner, the resumed value, the state
 * label and a SessionLease slot. invokeSuspend calls execute with this frame so the method
 * continues from its recorded state.
 */
package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.session.SessionLease;

public final class ExecuteContinuation extends ContinuationImpl {
    public SessionLease lease;
    public Object result;
    public int state;
    public final RegistrationFlow owner;

    public ExecuteContinuation(RegistrationFlow registrationFlow, ContinuationImpl continuation) {
        super(continuation);
        this.owner = registrationFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
