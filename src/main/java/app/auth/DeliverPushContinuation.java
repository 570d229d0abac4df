/*
 * Frame for SessionStore.matchesVersion that holds a long timeout and a Mutex slot besides result
 * and state, so both survive a suspension.
 */
package app.auth;

/**
 * SessionStore.matchesVersion 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class DeliverPushContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SessionStore sessionStore;
    public Object result;
    public int state;
    public long timeout;
    public kotlinx.coroutines.sync.Mutex provider;

    public DeliverPushContinuation(SessionStore sessionStore, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Re-entry always passes 0 as the first argument, whatever value the first call used.
        return sessionStore.matchesVersion(0, this);
    }
}
