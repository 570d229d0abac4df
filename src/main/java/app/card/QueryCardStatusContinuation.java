/*
 * Keeps the state of a suspended queryCardStatus call. invokeSuspend saves the resumed value and
 * calls queryCardStatus again with two null arguments and this object.
 */
package app.card;

import app.account.Account;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CardApiRepository.queryCardStatus 的 continuation。 */
public final class QueryCardStatusContinuation extends ContinuationImpl {
     /**
      * Public Account slot that this class never sets.
      */
     public Account request;
     public Object input;

     public QueryCardStatusContinuation(CardApiRepository owner, Continuation completion) { super(completion); this.owner = owner; }

    public final CardApiRepository owner;
    /**
     * Negative after any resume because the top bit is set, while the lower bits stay the same.
     */
    public int resultState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // 置最高位后重新进入挂起方法
        this.resultState |= Integer.MIN_VALUE;
        return owner.queryCardStatus(null, null, this);
    }
}
