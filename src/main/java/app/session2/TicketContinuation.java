package app.session2;

/**
 * Completion continuation synthesised by {@code PendingRouteReplayer.replayPending}.
 */
public final class TicketContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * The fields below are what replayPending keeps between suspensions.
     */
    public int label;
    /** Kept across suspensions of {@code replayPending}. */
    public kotlinx.coroutines.sync.MutexImpl key;
    /** Outer instance captured for {@code PendingRouteReplayer.replayPending}. */
    public final PendingRouteReplayer owner;
    /** Result slot for resuming {@code replayPending}. */
    public Object result;

    public TicketContinuation(PendingRouteReplayer owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit without altering the lower bits, after storing the resumed value.
        label |= Integer.MIN_VALUE;
        return owner.replayPending(this);
    }
}
