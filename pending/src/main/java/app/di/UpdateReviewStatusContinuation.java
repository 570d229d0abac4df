/*
 * Resumption frame for ReviewStatusRepository.updateReviewStatus. invokeSuspend stores the resumed
 * value, sets label's sign bit, and calls updateReviewStatus with null, 0L and this frame. L$0 is
 * typed as KycStatus.
 */
package app.di;

import app.kyc2.KycStatus;
import suspending.ContinuationFrame;

public final class UpdateReviewStatusContinuation extends ContinuationFrame {
    public KycStatus L$0;
    public long J$0;
    public final ReviewStatusRepository this$0;
    public int label;
    public Object result;

    public UpdateReviewStatusContinuation(ReviewStatusRepository reviewStatusRepository, ContinuationFrame continuation) {
        super(continuation);
        this.this$0 = reviewStatusRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateReviewStatus(null, 0L, this);
    }
}
