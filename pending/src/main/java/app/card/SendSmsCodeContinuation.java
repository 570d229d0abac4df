package app.card;

import app.api.ApiResponse;
import t8.c_2;

/** CardApiRepository.sendSmsCode 的 continuation。 */
public final class SendSmsCodeContinuation extends c_2 {
     public ApiResponse request;
     public Object input;

     public SendSmsCodeContinuation(CardApiRepository owner, c_2 completion) { super(completion); this.owner = owner; }

    public final CardApiRepository owner;
    public int resultState;

    /**
     * On resume this stores the result and re-enters sendSmsCode with this object, which keeps the
     * saved request.
     */
    @Override
    public final Object r(Object result) {
        this.input = result;
        // 置最高位后重新进入挂起方法
        this.resultState |= Integer.MIN_VALUE;
        // Both other parameters are null here, so the resumed path must rely on this object's
        // fields.
        return owner.sendSmsCode(null, null, this);
    }
}
