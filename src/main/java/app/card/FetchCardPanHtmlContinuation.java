/*
 * Keeps the state of a suspended fetchCardPanHtml call. On resume the value goes into input, and
 * this object is passed back with two null arguments.
 */
package app.card;

import io.ktor.client.statement.HttpResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CardApiClient.fetchCardPanHtml 的 continuation。 */
public final class FetchCardPanHtmlContinuation extends ContinuationImpl {
    public Object input;
    /**
     * Public and never set in this class; its value comes from outside.
     */
    public HttpResponse request;

     public FetchCardPanHtmlContinuation(CardApiClient owner, Continuation completion) { super(completion); this.owner = owner; }

    public final CardApiClient owner;
    /**
     * Becomes negative after each resume because the top bit is set, while the lower bits keep
     * their value.
     */
    public int resultState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // 置最高位后重新进入挂起方法
        this.resultState |= Integer.MIN_VALUE;
        return owner.fetchCardPanHtml(null, null, this);
    }
}
