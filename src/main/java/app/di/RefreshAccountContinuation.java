/*
 * Frame for AccountSyncRepository.refreshAccount. invokeSuspend records the resumed value, sets
 * label's sign bit, and calls refreshAccount with three nulls and this frame. L$0, L$1, L$2 and
 * J$0 are never written here.
 */
package app.di;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshAccountContinuation extends ContinuationImpl {
    public final AccountSyncRepository this$0;
    public int label;
    public Object L$0;
    public String L$1;
    public String L$2;
    public long J$0;
    public Object result;

    public RefreshAccountContinuation(AccountSyncRepository accountSyncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = accountSyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshAccount(null, null, null, this);
    }
}
