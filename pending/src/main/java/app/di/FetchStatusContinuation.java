/*
 * Resumption frame for ReviewStatusRepository.submitDocuments. invokeSuspend stores the resumed
 * value and calls submitDocuments again with null and this frame.
 */
package app.di;

import suspending.ContinuationFrame;

/**
 * Frame for ReviewStatusRepository.submitDocuments. L$0 and J$0 keep values across resumptions.
 */
public final class FetchStatusContinuation extends ContinuationFrame {
    public Object L$0;
    public long J$0;
    public final ReviewStatusRepository this$0;
    public int label;
    public Object result;

    public FetchStatusContinuation(ReviewStatusRepository reviewStatusRepository, ContinuationFrame continuation) {
        super(continuation);
        this.this$0 = reviewStatusRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits, so a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitDocuments(null, this);
    }
}
