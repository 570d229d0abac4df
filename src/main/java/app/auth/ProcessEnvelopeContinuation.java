/*
 * Frame that re-enters AuthRepository2.signIn2 on resume and keeps a SessionSnapshot in envelope
 * across suspensions, beside result and state.
 */
package app.auth;

import app.auth4.SessionSnapshot;

/**
 * AuthRepository2.signIn 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class ProcessEnvelopeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final AuthRepository2 repository;
    public Object result;
    public int state;
    public SessionSnapshot envelope;

    public ProcessEnvelopeContinuation(AuthRepository2 repository, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // Re-entry passes null for both leading arguments, whatever the first call received.
        return repository.signIn2(null, null, this);
    }
}
