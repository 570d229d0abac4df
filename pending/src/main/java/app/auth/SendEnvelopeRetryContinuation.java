package app.auth;

/**
 * AuthService.requestPasswordReset 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class SendEnvelopeRetryContinuation extends t8.c_2 {
    public final AuthService retryTransport;
    public Object result;
    public int state;
    public T7.b_2 response;

    public SendEnvelopeRetryContinuation(AuthService retryTransport, t8.c_2 c) {
        super(c);
        this.retryTransport = retryTransport;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // Only the sign bit is added and the low bits keep their value, so 2 becomes 0x80000002.
        this.state |= 0x80000000;
        return retryTransport.requestPasswordReset(null, this);
    }
}
