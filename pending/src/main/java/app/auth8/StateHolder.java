package app.auth8;

import flow.AtomicReference2;
import flow.DispatcherHolder;
import flow.EventStream;
import flow.EventStreamOwner;
import flow.Primitives;

/**
 * Holds a state value and an event stream, each together with a wrapper built around it.
 */
public final class StateHolder {

    /** State value, initially null. */
    public final AtomicReference2 state = Primitives.createRef(null);

    /** Wraps {@link #state}. */
    public final DispatcherHolder stateOwner = new DispatcherHolder(state);

    /** Event stream created with the arguments 1 and 5. */
    public final EventStream counter = Primitives.createStream(1, 5);

    /** Wraps {@link #counter}. */
    public final EventStreamOwner counterOwner = new EventStreamOwner(counter);
}
