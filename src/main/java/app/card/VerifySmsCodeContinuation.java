/*
 * Keeps the state of a suspended verifySmsCode call, with the most slots of these classes: a key
 * string, a session state, a response and the resumed value. invokeSuspend stores the value and
 * re-enters verifySmsCode with two nulls.
 */
package app.card;

import io.ktor.client.statement.HttpResponse;
import app.session.CardSessionState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** CardApiRepository.verifySmsCode 的 continuation。 */
public final class VerifySmsCodeContinuation extends ContinuationImpl {
     /**
      * key, spec and request are public and never assigned in this class.
      */
     public String key;
     public CardSessionState spec;
     public HttpResponse request;
     public Object input;

     public VerifySmsCodeContinuation(CardApiRepository owner, Continuation completion) { super(completion); this.owner = owner; }

    public final CardApiRepository owner;
    /**
     * Becomes negative after a resume because the top bit is set, with the lower bits unchanged.
     */
    public int resultState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // 置最高位后重新进入挂起方法
        this.resultState |= Integer.MIN_VALUE;
        return owner.verifySmsCode(null, null, this);
    }
}
