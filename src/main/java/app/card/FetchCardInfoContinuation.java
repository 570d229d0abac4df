/*
 * Keeps the state of a suspended fetchCardInfo call. invokeSuspend stores the resumed value in
 * input and passes this object back to fetchCardInfo with three null arguments.
 */
package app.card;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CardApiClient.fetchCardInfo 的 continuation。 */
public final class FetchCardInfoContinuation extends ContinuationImpl {
    public Object input;

     public FetchCardInfoContinuation(CardApiClient owner, Continuation completion) { super(completion); this.owner = owner; }

    public final CardApiClient owner;
    /**
     * OR-ing with Integer.MIN_VALUE on resume makes this negative and leaves the lower bits as
     * they were.
     */
    public int resultState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // 置最高位后重新进入挂起方法
        this.resultState |= Integer.MIN_VALUE;
        return owner.fetchCardInfo(null, null, null, this);
    }
}
