/*
 * Frame for AuthRepository2.currentUser that keeps envelope and a SessionSnapshot response across
 * suspensions. Of its two int counters, invokeSuspend updates only state2, and it stores the
 * resume value in value, never in result.
 */
package app.auth;

import app.auth4.SessionSnapshot;

/**
 * AuthRepository2.currentUser 的续体：恢复时保存结果、置 state2 最高位并重入该方法。
 */
public final class EnvelopeStreamContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthRepository2 repository;
    public Object result;
    public int state;
    public Object value;
    public int state2;
    public Object envelope;
    public SessionSnapshot response;

    public EnvelopeStreamContinuation(AuthRepository2 repository, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Bit 31 of state2 is set; state is left as it was.
        this.state2 |= 0x80000000;
        return repository.currentUser(this);
    }
}
