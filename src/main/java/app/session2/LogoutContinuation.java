package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine frame for AuthSession.clearIfVersion, carrying the owner, the resumed value and the
 * state label. invokeSuspend re-enters clearIfVersion with null and this frame.
 */
public final class LogoutContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final AuthSession owner;

    public LogoutContinuation(AuthSession authSession, ContinuationImpl continuation) {
        super(continuation);
        this.owner = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.clearIfVersion(null, this);
    }
}
