/*
 * Keeps an iterator and the last value while ObserverRegistry.notifyObservers is suspended;
 * invokeSuspend stores the value and calls notifyObservers again on the same owner, passing
 * itself.
 */
package app.auth5;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenFetchContinuation extends ContinuationImpl {

    public Iterator iterator;
    public Object value;
    public int flags;
    public final ObserverRegistry owner;

    public TokenFetchContinuation(ObserverRegistry owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // OR-ing in the sign bit leaves the lower flag bits unchanged.
        this.flags |= Integer.MIN_VALUE;
        return owner.notifyObservers(this);
    }
}
