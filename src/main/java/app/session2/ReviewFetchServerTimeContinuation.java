package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine frame for ReviewGateway.fetchServerTime, with only the owner, the resumed value and
 * the state label. Each resume calls fetchServerTime with this frame.
 */
public final class ReviewFetchServerTimeContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ReviewGateway owner;

    public ReviewFetchServerTimeContinuation(ReviewGateway reviewGateway, ContinuationImpl continuation) {
        super(continuation);
        this.owner = reviewGateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchServerTime(this);
    }
}
