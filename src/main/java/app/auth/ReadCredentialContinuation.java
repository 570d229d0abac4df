/*
 * Frame for SessionStore.clearIfVersion that keeps an untyped credential and a Mutex slot,
 * provider, across suspensions.
 */
package app.auth;

/**
 * SessionStore.clearIfVersion 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class ReadCredentialContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SessionStore sessionStore;
    public Object result;
    public int state;
    public Object credential;
    public kotlinx.coroutines.sync.Mutex provider;

    public ReadCredentialContinuation(SessionStore sessionStore, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Re-entry passes null as the first argument and this frame as the continuation.
        return sessionStore.clearIfVersion(null, this);
    }
}
