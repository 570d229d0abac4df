/*
 * Resumption frame for AccountSyncRepository.applyFrozenState. invokeSuspend keeps the resumed
 * value in result, sets the top bit of label, and calls applyFrozenState again with null, 0L and
 * this frame.
 */
package app.di;

import java.util.List;

import suspending.ContinuationFrame;

public final class ApplyFrozenStateContinuation extends ContinuationFrame {
    public List L$0;
    public final AccountSyncRepository this$0;
    public int label;
    public Object result;

    public ApplyFrozenStateContinuation(AccountSyncRepository accountSyncRepository, ContinuationFrame continuation) {
        super(continuation);
        this.this$0 = accountSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE keeps the low bits, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyFrozenState(null, 0L, this);
    }
}
