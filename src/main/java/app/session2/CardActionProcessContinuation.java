/*
 * Coroutine frame for CardActionDelegate.persistIfVersion, with the owner, the resumed value, the
 * state label and an Object source slot. invokeSuspend calls persistIfVersion again with null, 0L
 * and this frame.
 */
package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CardActionProcessContinuation extends ContinuationImpl {
    public Object source;
    public Object result;
    public int state;
    public final CardActionDelegate owner;

    public CardActionProcessContinuation(CardActionDelegate cardActionDelegate, ContinuationImpl continuation) {
        super(continuation);
        this.owner = cardActionDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.persistIfVersion(null, 0L, this);
    }
}
