/*
 * Frame for SessionStore.getToken whose result, state and provider fields are public and mutable,
 * so getToken can read and write them directly across suspensions.
 */
package app.auth;

/**
 * SessionStore.getToken 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class ClearCredentialContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SessionStore sessionStore;
    public Object result;
    public int state;
    public kotlinx.coroutines.sync.Mutex provider;

    public ClearCredentialContinuation(SessionStore sessionStore, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After this OR, state is negative as an int, whatever its previous value.
        this.state |= 0x80000000;
        return sessionStore.getToken(this);
    }
}
