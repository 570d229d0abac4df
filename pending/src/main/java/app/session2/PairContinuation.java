package app.session2;

/**
 * Completion continuation synthesised by {@code CardActionDelegate.resolvePair}.
 */
public final class PairContinuation extends t8.c_2 {
    /**
     * first is the only argument resolvePair keeps across a suspension.
     */
    public int label;
    /** Kept across suspensions of {@code resolvePair}. */
    public Object first;

    /** Outer instance captured for {@code CardActionDelegate.resolvePair}. */
    public final CardActionDelegate owner;
    /** Result slot for resuming {@code resolvePair}. */
    public Object result;

    public PairContinuation(CardActionDelegate owner, t8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        // All three arguments are null on resume, and earlier values must come from kept fields.
        return owner.resolvePair(null, null, null, this);
    }
}
