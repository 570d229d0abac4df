/*
 * Keeps the state of a suspended sendSmsCode call. On resume the value goes into input, and
 * sendSmsCode is entered again with two nulls and this object.
 */
package app.card;

import io.ktor.client.statement.HttpResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CardApiRepository.sendSmsCode 的 continuation。 */
public final class SendSmsCodeContinuation extends ContinuationImpl {
     /**
      * Public and not assigned in this class.
      */
     public HttpResponse request;
     public Object input;

     public SendSmsCodeContinuation(CardApiRepository owner, Continuation completion) { super(completion); this.owner = owner; }

    public final CardApiRepository owner;
    /**
     * Setting the top bit on resume makes this negative and keeps the lower bits.
     */
    public int resultState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // 置最高位后重新进入挂起方法
        this.resultState |= Integer.MIN_VALUE;
        return owner.sendSmsCode(null, null, this);
    }
}
