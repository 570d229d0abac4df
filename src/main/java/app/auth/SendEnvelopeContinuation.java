/*
 * Frame for DeactivationService.sendDeactivationCode that keeps a Ktor HttpResponse in response
 * between suspensions, beside result and state.
 */
package app.auth;

/**
 * DeactivationService.sendDeactivationCode 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class SendEnvelopeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeactivationService transport;
    public Object result;
    public int state;
    public io.ktor.client.statement.HttpResponse response;

    public SendEnvelopeContinuation(DeactivationService transport, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.transport = transport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // sendDeactivationCode is called with the continuation alone, so this frame is the whole
        // argument list on re-entry.
        return transport.sendDeactivationCode(this);
    }
}
