package app.auth5;

import java.util.Iterator;
import t8.c_2;

public final class TokenFetchContinuation extends c_2 {

    public Iterator iterator;
    public Object value;
    public int flags;
    public final ObserverRegistry owner;

    public TokenFetchContinuation(ObserverRegistry owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Value and the top flag bit are set before notifyObservers receives this object; iterator is
     * kept.
     */
    @Override
    public final Object r(Object value) {
        this.value = value;
        this.flags |= Integer.MIN_VALUE;
        return owner.notifyObservers(this);
    }
}
