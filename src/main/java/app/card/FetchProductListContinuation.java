/*
 * Keeps the state of a suspended fetchProductList call on CardApiRepository. invokeSuspend saves
 * the resumed value into input and re-enters fetchProductList with this object as its only
 * argument.
 */
package app.card;

import io.ktor.client.statement.HttpResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CardApiRepository.fetchProductList 的 continuation。 */
public final class FetchProductListContinuation extends ContinuationImpl {
    public HttpResponse request;
    public Object input;

    public FetchProductListContinuation(CardApiRepository owner, Continuation completion) { super(completion); this.owner = owner; }

    public final CardApiRepository owner;
    /**
     * After a resume the top bit is set, so the value is negative and the lower bits are kept.
     */
    public int resultState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // 置最高位后重新进入挂起方法
        this.resultState |= Integer.MIN_VALUE;
        return owner.fetchProductList(this);
    }
}
