/*
 * Kotlin ContinuationImpl frame for SyncGateway.checkAndSubmit. invokeSuspend stores the resumed
 * value, sets the sign bit of label, and calls checkAndSubmit with only this frame. L$0 and J$0
 * are never written here.
 */
package app.di;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckAndSubmitContinuation extends ContinuationImpl {
    public Object result;
    public final SyncGateway this$0;
    public int label;
    public Object L$0;
    public long J$0;

    public CheckAndSubmitContinuation(SyncGateway syncGateway, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncGateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkAndSubmit(this);
    }
}
