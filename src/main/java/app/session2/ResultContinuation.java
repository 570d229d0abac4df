package app.session2;

/**
 * Completion continuation synthesised by {@code CardFetcher.fetchCard}.
 */
public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    /** Outer instance captured for {@code CardFetcher.fetchCard}. */
    public final CardFetcher fetcher;
    /** Result slot for resuming {@code fetchCard}. */
    public Object result;

    public ResultContinuation(CardFetcher fetcher, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, keeping its lower bits unchanged.
        label |= Integer.MIN_VALUE;
        // fetchCard takes no other arguments, so only this continuation carries state.
        return fetcher.fetchCard(this);
    }
}
