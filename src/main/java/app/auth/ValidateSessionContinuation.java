/*
 * Frame for AuthRepository2.logout that keeps a Ktor HttpResponse in response across suspensions,
 * beside result and state.
 */
package app.auth;

/**
 * AuthRepository2.logout 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class ValidateSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthRepository2 repository;
    public Object result;
    public int state;
    public io.ktor.client.statement.HttpResponse response;

    public ValidateSessionContinuation(AuthRepository2 repository, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Re-entry passes null for both leading arguments, whatever logout first received.
        return repository.logout(null, null, this);
    }
}
