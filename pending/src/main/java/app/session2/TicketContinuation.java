package app.session2;

/**
 * Completion continuation synthesised by {@code PendingRouteReplayer.replayPending}.
 */
public final class TicketContinuation extends t8.c_2 {
    /**
     * The fields below are what replayPending keeps between suspensions.
     */
    public int label;
    /** Kept across suspensions of {@code replayPending}. */
    public W8.d_2 key;
    /** Outer instance captured for {@code PendingRouteReplayer.replayPending}. */
    public final PendingRouteReplayer owner;
    /** Result slot for resuming {@code replayPending}. */
    public Object result;

    public TicketContinuation(PendingRouteReplayer owner, t8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // Sets the sign bit without altering the lower bits, after storing the resumed value.
        label |= Integer.MIN_VALUE;
        return owner.replayPending(this);
    }
}
