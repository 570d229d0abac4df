/*
 * Frame for SyncGateway.submitItem. invokeSuspend records the resumed value, sets label's sign
 * bit, and calls submitItem with two nulls and this frame. L$0, L$1 and J$0 are never written
 * here.
 */
package app.di;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitItemContinuation extends ContinuationImpl {
    public final SyncGateway this$0;
    public int label;
    public Object L$0;
    public String L$1;
    public long J$0;
    public Object result;

    public SubmitItemContinuation(SyncGateway syncGateway, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncGateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.submitItem(null, null, this);
    }
}
