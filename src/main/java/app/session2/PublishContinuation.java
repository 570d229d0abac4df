package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;
import app.session.SessionLease;

/**
 * Coroutine frame for SequencedEvents.publish, keeping the owner, the resumed value and the state
 * label, plus slots for a name, a SessionLease, a sticky flag and a Mutex. invokeSuspend calls
 * publish with null, false and this frame.
 */
public final class PublishContinuation extends ContinuationImpl {
    public Object result;
    public String name;
    public SessionLease lease;
    public boolean sticky;
    public Mutex mutex;
    public int state;
    public final SequencedEvents owner;

    public PublishContinuation(SequencedEvents sequencedEvents, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sequencedEvents;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.publish(null, false, this);
    }
}
