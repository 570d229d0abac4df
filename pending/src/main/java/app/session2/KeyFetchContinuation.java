package app.session2;

/**
 * Completion continuation synthesised by {@code Navigator.takePendingRequest}.
 */
public final class KeyFetchContinuation extends t8.c_2 {
    public int label;
    /** Kept across suspensions of {@code takePendingRequest}. */
    public W8.d_2 key;
    /** Outer instance captured for {@code Navigator.takePendingRequest}. */
    public final Navigator owner;
    /** Result slot for resuming {@code takePendingRequest}. */
    public Object result;

    /**
     * key is the single value takePendingRequest keeps across suspensions.
     */
    public KeyFetchContinuation(Navigator owner, t8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        // Stores the resumed value, sets the sign bit of label, then re-enters.
        return owner.takePendingRequest(this);
    }
}
