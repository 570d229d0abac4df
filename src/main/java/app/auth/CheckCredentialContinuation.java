/*
 * Frame for SessionStore.currentState that outlives each suspension, carrying its own result,
 * state and a Mutex slot named provider between resumes.
 */
package app.auth;

/**
 * SessionStore.currentState 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class CheckCredentialContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SessionStore sessionStore;
    public Object result;
    public int state;
    public kotlinx.coroutines.sync.Mutex provider;

    public CheckCredentialContinuation(SessionStore sessionStore, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 changes; the lower 31 bits of state stay as they were stored.
        this.state |= 0x80000000;
        return sessionStore.currentState(this);
    }
}
