/*
 * Frame for AccountSyncRepository.syncStatuses. invokeSuspend stores the resumed value, sets
 * label's sign bit, and calls syncStatuses with only this frame. L$0 and J$0 are never written
 * here.
 */
package app.di;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStatusesContinuation extends ContinuationImpl {
    public Object result;
    public final AccountSyncRepository this$0;
    public int label;
    public Object L$0;
    public long J$0;

    public SyncStatusesContinuation(AccountSyncRepository accountSyncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = accountSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncStatuses(this);
    }
}
