package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine frame for SessionResetter.reset, carrying the owner, the resumed value and the state
 * label. invokeSuspend re-enters reset with null and this frame.
 */
public final class ResetContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SessionResetter owner;

    public ResetContinuation(SessionResetter sessionResetter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sessionResetter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.reset(null, this);
    }
}
