/*
 * Frame for AuthRepository.completeRegistration that keeps a String sessionId and a
 * CardSessionState response alive across suspensions.
 */
package app.auth;

/**
 * AuthRepository.completeRegistration 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class PostSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthRepository transport;
    public Object result;
    public int state;
    public String sessionId;
    public app.session.CardSessionState response;

    public PostSessionContinuation(AuthRepository transport, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.transport = transport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Both leading arguments are null on every re-entry, and the frame itself is the
        // continuation.
        return transport.completeRegistration(null, null, this);
    }
}
