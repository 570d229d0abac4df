/*
 * Frame for AuthService.resetPassword that carries a CardSessionState and a String sessionId
 * across suspensions, besides result and state.
 */
package app.auth;

/**
 * AuthService.resetPassword 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class ParseSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthService retryTransport;
    public Object result;
    public int state;
    public app.session.CardSessionState response;
    public String sessionId;

    public ParseSessionContinuation(AuthService retryTransport, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.retryTransport = retryTransport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Re-entry passes null for both leading arguments and this frame as the continuation.
        return retryTransport.resetPassword(null, null, this);
    }
}
