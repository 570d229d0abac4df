package app.session2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Coroutine frame for SessionStep.updatePushId, keeping the owner, the resumed value and the state
 * label, plus slots for a String pushId, a Mutex and a LandingCoordinator. invokeSuspend re-enters
 * updatePushId with null and this frame.
 */
public final class UpdatePushIdContinuation extends ContinuationImpl {
    public Object result;
    public String pushId;
    public Mutex mutex;
    public LandingCoordinator coordinator;
    public int state;
    public final SessionStep owner;

    public UpdatePushIdContinuation(SessionStep sessionStep, Continuation continuation) {
        super(continuation);
        this.owner = sessionStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.updatePushId(null, this);
    }
}
