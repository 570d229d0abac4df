/*
 * Frame for DeactivationService.deactivate that keeps an app.account.Account named envelope across
 * suspensions, alongside result and state.
 */
package app.auth;

/**
 * DeactivationService.deactivate 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class FetchEnvelopeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeactivationService transport;
    public Object result;
    public int state;
    public app.account.Account envelope;

    public FetchEnvelopeContinuation(DeactivationService transport, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.transport = transport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Re-entry passes null for both leading arguments, whatever the first call received.
        return transport.deactivate(null, null, this);
    }
}
