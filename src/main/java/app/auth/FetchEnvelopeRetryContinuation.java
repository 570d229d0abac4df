/*
 * Frame for AuthService.refreshSession; the AuthService it re-enters is stored as retryTransport,
 * and an Account is kept in envelope between resumes.
 */
package app.auth;

/**
 * AuthService.refreshSession 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class FetchEnvelopeRetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthService retryTransport;
    public Object result;
    public int state;
    public app.account.Account envelope;

    public FetchEnvelopeRetryContinuation(AuthService retryTransport, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.retryTransport = retryTransport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Both leading arguments are null on every re-entry, and this frame is the continuation.
        return retryTransport.refreshSession(null, null, this);
    }
}
