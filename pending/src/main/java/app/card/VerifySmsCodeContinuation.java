package app.card;

import app.api.ApiResponse;
import app.model.CardSessionState;
import t8.c_2;

/** CardApiRepository.verifySmsCode 的 continuation。 */
public final class VerifySmsCodeContinuation extends c_2 {
     public String key;
     public CardSessionState spec;
     public ApiResponse request;
     public Object input;

     public VerifySmsCodeContinuation(CardApiRepository owner, c_2 completion) { super(completion); this.owner = owner; }

    public final CardApiRepository owner;
    public int resultState;

    /**
     * On resume this stores the result and re-enters verifySmsCode, which receives this object
     * holding key, spec and request.
     */
    @Override
    public final Object r(Object result) {
        this.input = result;
        // 置最高位后重新进入挂起方法
        this.resultState |= Integer.MIN_VALUE;
        // Both other parameters are passed as null on re-entry.
        return owner.verifySmsCode(null, null, this);
    }
}
