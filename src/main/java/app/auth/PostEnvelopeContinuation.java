/*
 * Frame for AuthRepository.signIn that keeps an untyped payload between suspensions, along with
 * result and state.
 */
package app.auth;

/**
 * AuthRepository.signIn 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class PostEnvelopeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthRepository transport;
    public Object result;
    public int state;
    public Object payload;

    public PostEnvelopeContinuation(AuthRepository transport, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.transport = transport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Re-entry passes null, null and false, the same fixed values on every resume.
        return transport.signIn(null, null, false, this);
    }
}
