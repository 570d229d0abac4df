/*
 * Keeps the state of a suspended listCards call. On resume it stores the value in input and calls
 * listCards again with this object.
 */
package app.card;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CardApiClient.listCards 的 continuation。 */
public final class ListCardsContinuation extends ContinuationImpl {
    public Object input;

     public ListCardsContinuation(CardApiClient owner, Continuation completion) { super(completion); this.owner = owner; }

    public final CardApiClient owner;
    /**
     * ORed with Integer.MIN_VALUE on each resume, which makes it negative but keeps the lower
     * bits.
     */
    public int resultState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // 置最高位后重新进入挂起方法
        this.resultState |= Integer.MIN_VALUE;
        return owner.listCards(this);
    }
}
