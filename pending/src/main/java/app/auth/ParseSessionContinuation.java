package app.auth;

/**
 * AuthService.resetPassword 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class ParseSessionContinuation extends t8.c_2 {
    public final AuthService retryTransport;
    public Object result;
    public int state;
    public app.model.CardSessionState response;
    public String sessionId;

    public ParseSessionContinuation(AuthService retryTransport, t8.c_2 c) {
        super(c);
        this.retryTransport = retryTransport;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // The sign bit is set on each resume and the lower bits survive, so 3 becomes 0x80000003.
        // sessionId and response stay as stored.
        this.state |= 0x80000000;
        return retryTransport.resetPassword(null, null, this);
    }
}
