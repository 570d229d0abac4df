package app.session2;

import com.bribenex.core.navigation.Route;

/**
 * Completion continuation synthesised by {@code Navigator.flushTerminalRoot}.
 */
public final class RouteStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * route and step are the values flushTerminalRoot keeps between suspensions.
     */
    public int label;
    /** Kept across suspensions of {@code flushTerminalRoot}. */
    public Route route;
    /** Kept across suspensions of {@code flushTerminalRoot}. */
    public kotlinx.coroutines.sync.Mutex step;
    /** Outer instance captured for {@code Navigator.flushTerminalRoot}. */
    public final Navigator owner;
    /** Result slot for resuming {@code flushTerminalRoot}. */
    public Object result;

    public RouteStepContinuation(Navigator owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        // Called statically with the owner explicitly, after the resumed value is stored.
        return owner.flushTerminalRoot(this);
    }
}
