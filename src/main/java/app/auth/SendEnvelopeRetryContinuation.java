/*
 * Frame for AuthService.requestPasswordReset that holds the AuthService as retryTransport and
 * keeps a Ktor HttpResponse across suspensions.
 */
package app.auth;

/**
 * AuthService.requestPasswordReset 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class SendEnvelopeRetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthService retryTransport;
    public Object result;
    public int state;
    public io.ktor.client.statement.HttpResponse response;

    public SendEnvelopeRetryContinuation(AuthService retryTransport, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.retryTransport = retryTransport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Re-entry passes null as the leading argument and this frame as the continuation.
        return retryTransport.requestPasswordReset(null, this);
    }
}
