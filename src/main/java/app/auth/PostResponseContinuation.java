/*
 * Frame for AuthRepository.sendRegisterCode that keeps a Ktor HttpResponse in response between
 * suspensions, beside result and state.
 */
package app.auth;

/**
 * AuthRepository.sendRegisterCode 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class PostResponseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthRepository transport;
    public Object result;
    public int state;
    public io.ktor.client.statement.HttpResponse response;

    public PostResponseContinuation(AuthRepository transport, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.transport = transport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Re-entry passes null as the leading argument and this frame as the continuation.
        return transport.sendRegisterCode(null, this);
    }
}
