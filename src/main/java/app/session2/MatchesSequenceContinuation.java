package app.session2;

import app.events.SequencedEvent;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine frame for SequencedEvents.matchesSequence, holding the owner, the resumed value, the
 * state label and a SequencedEvent slot. Resuming re-enters matchesSequence with null and this
 * frame.
 */
public final class MatchesSequenceContinuation extends ContinuationImpl {
    public Object result;
    public SequencedEvent event;
    public int state;
    public final SequencedEvents owner;

    public MatchesSequenceContinuation(SequencedEvents sequencedEvents, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sequencedEvents;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.matchesSequence(null, this);
    }
}
