package app.session2;

/**
 * Completion continuation synthesised by {@code Navigator.handleRequest}.
 */
public final class TimestampContinuation extends t8.c_2 {
    /**
     * account and timestamp carry handleRequest's values across suspensions.
     */
    public int label;
    /** Kept across suspensions of {@code handleRequest}. */
    public EndRequestKey account;
    /** Kept across suspensions of {@code handleRequest}. */
    public Long timestamp;
    /** Outer instance captured for {@code Navigator.handleRequest}. */
    public final Navigator owner;
    /** Result slot for resuming {@code handleRequest}. */
    public Object result;

    public TimestampContinuation(Navigator owner, t8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        // The request argument is null on resume, and earlier values come from the fields above.
        return owner.handleRequest(null, this);
    }
}
