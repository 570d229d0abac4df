/*
 * Keeps the state of a suspended submitSupplementInfo call. invokeSuspend stores the resumed value
 * in input and calls submitSupplementInfo again, passing only this object.
 */
package app.card;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CardApiRepository.submitSupplementInfo 的 continuation。 */
public final class SubmitSupplementInfoContinuation extends ContinuationImpl {
    public Object input;

     public SubmitSupplementInfoContinuation(CardApiRepository owner, Continuation completion) { super(completion); this.owner = owner; }

    public final CardApiRepository owner;
    /**
     * Each resume ORs in Integer.MIN_VALUE, so the value becomes negative while its lower bits are
     * kept.
     */
    public int resultState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // 置最高位后重新进入挂起方法
        this.resultState |= Integer.MIN_VALUE;
        return owner.submitSupplementInfo(this);
    }
}
