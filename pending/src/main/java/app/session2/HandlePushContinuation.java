/*
 * Coroutine frame for PushHandler's handlePush, holding the owner, the resumed value, the state
 * label and a MarkerInterface slot. Each resume re-enters the static PushHandler.handlePush with
 * this frame.
 */
package app.session2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandlePushContinuation extends ContinuationImpl {
    public MarkerInterface marker;
    public Object result;
    public int state;
    public final PushHandler owner;

    public HandlePushContinuation(PushHandler pushHandler, Continuation continuation) {
        super(continuation);
        this.owner = pushHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return PushHandler.handlePush(this.owner, null, this);
    }
}
