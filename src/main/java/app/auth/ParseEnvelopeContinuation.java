/*
 * Frame for DeactivationService.verifyDeactivationCode that keeps a CardSessionState in response
 * across suspensions, next to result and state.
 */
package app.auth;

/**
 * DeactivationService.verifyDeactivationCode 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class ParseEnvelopeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeactivationService transport;
    public Object result;
    public int state;
    public app.session.CardSessionState response;

    public ParseEnvelopeContinuation(DeactivationService transport, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.transport = transport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Re-entry passes null as the single leading argument, followed by this frame.
        return transport.verifyDeactivationCode(null, this);
    }
}
