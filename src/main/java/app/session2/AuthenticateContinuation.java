/*
 * Coroutine frame for a suspended AuthSession.save call. It holds the owner, the resumed value,
 * the state label and a SessionSnapshot slot, and re-enters save with null arguments and this
 * frame.
 */
package app.session2;

import app.auth4.SessionSnapshot;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthenticateContinuation extends ContinuationImpl {
    public SessionSnapshot snapshot;
    public Object result;
    public int state;
    public final AuthSession owner;

    public AuthenticateContinuation(AuthSession authSession, ContinuationImpl continuation) {
        super(continuation);
        this.owner = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.save(null, null, null, this);
    }
}
