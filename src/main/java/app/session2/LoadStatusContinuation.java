package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Coroutine frame for LandingCoordinator.fetch, holding the owner, the resumed value, the state
 * label and a Mutex slot. Each resume calls fetch with this frame so it continues where it
 * stopped.
 */
public final class LoadStatusContinuation extends ContinuationImpl {
    public Object result;
    public Mutex mutex;
    public int state;
    public final LandingCoordinator owner;

    public LoadStatusContinuation(LandingCoordinator landingCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.owner = landingCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
