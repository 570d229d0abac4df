package app.session2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Coroutine frame for LandingCoordinator.refreshCache, holding the owner, the resumed value, the
 * state label and a Mutex slot. Unlike most frames here, its constructor takes a plain
 * Continuation. Each resume re-enters refreshCache with this frame.
 */
public final class RefreshCacheContinuation extends ContinuationImpl {
    public Object result;
    public Mutex mutex;
    public int state;
    public final LandingCoordinator owner;

    public RefreshCacheContinuation(LandingCoordinator landingCoordinator, Continuation continuation) {
        super(continuation);
        this.owner = landingCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.refreshCache(this);
    }
}
