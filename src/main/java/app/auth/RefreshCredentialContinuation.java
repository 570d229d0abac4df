/*
 * Frame for SessionStore.getSnapshot; besides result and state, it holds only a Mutex slot,
 * provider, that lasts between resumes.
 */
package app.auth;

/**
 * SessionStore.getSnapshot 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class RefreshCredentialContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SessionStore sessionStore;
    public Object result;
    public int state;
    public kotlinx.coroutines.sync.Mutex provider;

    public RefreshCredentialContinuation(SessionStore sessionStore, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Afterwards state is negative as an int, whatever it held before.
        this.state |= 0x80000000;
        return sessionStore.getSnapshot(this);
    }
}
