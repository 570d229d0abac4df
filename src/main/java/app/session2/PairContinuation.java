package app.session2;

/**
 * Completion continuation synthesised by {@code CardActionDelegate.resolvePair}.
 */
public final class PairContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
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

    public PairContinuation(CardActionDelegate owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        // All three arguments are null on resume, and earlier values must come from kept fields.
        return owner.save(null, null, null, this);
    }
}
