/*
 * Keeps the state of a suspended fetchCardSummary call. invokeSuspend saves the resumed value in
 * input and calls fetchCardSummary again with three nulls and this object.
 */
package app.card;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CardApiClient.fetchCardSummary 的 continuation。 */
public final class FetchCardSummaryContinuation extends ContinuationImpl {
    public Object input;

     public FetchCardSummaryContinuation(CardApiClient owner, Continuation completion) { super(completion); this.owner = owner; }

    public final CardApiClient owner;
    /**
     * Each resume ORs in Integer.MIN_VALUE, so the value is negative afterwards and its lower bits
     * are unchanged.
     */
    public int resultState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // 置最高位后重新进入挂起方法
        this.resultState |= Integer.MIN_VALUE;
        return owner.fetchCardSummary(null, null, null, this);
    }
}
