/*
 * Frame for SessionStore.getTokenName whose only state beyond result and state is the Mutex slot
 * provider.
 */
package app.auth;

/**
 * SessionStore.getTokenName 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class SignInCredentialContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SessionStore sessionStore;
    public Object result;
    public int state;
    public kotlinx.coroutines.sync.Mutex provider;

    public SignInCredentialContinuation(SessionStore sessionStore, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR leaves the lower 31 bits of state untouched.
        this.state |= 0x80000000;
        return sessionStore.getTokenName(this);
    }
}
