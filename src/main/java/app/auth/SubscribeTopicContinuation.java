/*
 * Frame for SessionStore.save that keeps two Strings, topic and token, a Mutex slot and a
 * SessionSnapshot response across suspensions.
 */
package app.auth;

import app.auth4.SessionSnapshot;

/**
 * SessionStore.save 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class SubscribeTopicContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SessionStore sessionStore;
    public Object result;
    public int state;
    public String topic;
    public String token;
    public kotlinx.coroutines.sync.Mutex provider;
    public SessionSnapshot response;

    public SubscribeTopicContinuation(SessionStore sessionStore, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Re-entry passes null for all three leading arguments and this frame as the continuation.
        return sessionStore.save(null, null, null, this);
    }
}
