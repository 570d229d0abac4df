/*
 * Resumption frame for AccountSyncRepository.updateStateStore. invokeSuspend stores the resumed
 * value, sets label's sign bit, and calls updateStateStore with null, 0L and this frame. L$0 is
 * typed as CardOpResult.
 */
package app.di;

import app.card3.CardOpResult;
import suspending.ContinuationFrame;

public final class UpdateStateStoreContinuation extends ContinuationFrame {
    public CardOpResult L$0;
    public final AccountSyncRepository this$0;
    public int label;
    public Object result;

    public UpdateStateStoreContinuation(AccountSyncRepository accountSyncRepository, ContinuationFrame continuation) {
        super(continuation);
        this.this$0 = accountSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateStateStore(null, 0L, this);
    }
}
