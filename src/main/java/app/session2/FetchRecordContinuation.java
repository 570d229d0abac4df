/*
 * Coroutine frame for ReviewGateway.fetchRecord, carrying only the owner, the resumed value and
 * the state label. Each resume calls fetchRecord with this frame again.
 */
package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchRecordContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ReviewGateway owner;

    public FetchRecordContinuation(ReviewGateway reviewGateway, ContinuationImpl continuation) {
        super(continuation);
        this.owner = reviewGateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchRecord(this);
    }
}
