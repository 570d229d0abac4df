package app.session2;

/**
 * Completion continuation synthesised by {@code Navigator.storePendingRequest}.
 */
public final class AccountKeyContinuation extends t8.c_2 {
    /**
     * key and account are the values storePendingRequest keeps between suspensions.
     */
    public int label;
    /** Kept across suspensions of {@code storePendingRequest}. */
    public W8.d_2 key;
    /** Kept across suspensions of {@code storePendingRequest}. */
    public EndRequestKey account;
    /** Outer instance captured for {@code Navigator.storePendingRequest}. */
    public final Navigator owner;
    /** Result slot for resuming {@code storePendingRequest}. */
    public Object result;

    public AccountKeyContinuation(Navigator owner, t8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        // The argument is null on resume, so only the fields above carry earlier values.
        return owner.storePendingRequest(null, this);
    }
}
