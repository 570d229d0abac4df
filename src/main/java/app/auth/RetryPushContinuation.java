/*
 * Frame for SessionStore.persistIfVersion that keeps a long delay, a Mutex slot and a
 * SessionSnapshot response across suspensions.
 */
package app.auth;

import app.auth4.SessionSnapshot;

/**
 * SessionStore.persistIfVersion 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class RetryPushContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SessionStore sessionStore;
    public Object result;
    public int state;
    public long delay;
    public kotlinx.coroutines.sync.Mutex provider;
    public SessionSnapshot response;

    public RetryPushContinuation(SessionStore sessionStore, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Re-entry passes null and 0 for the leading arguments, whatever the first call was given.
        return sessionStore.persistIfVersion(null, 0, this);
    }
}
