package app.session2;

import app.presentation.sideeffects.StoreActionCollector;

/**
 * Completion continuation synthesised by {@code StoreActionCollector.updateSelection}.
 */
public final class NamedHandlerContinuation extends t8.c_2 {
    /**
     * key, handler and name carry updateSelection's values across suspensions.
     */
    public int label;
    /** Kept across suspensions of {@code updateSelection}. */
    public W8.d_2 key;
    /** Kept across suspensions of {@code updateSelection}. */
    public PendingRouteReplayer handler;
    /** Kept across suspensions of {@code updateSelection}. */
    public String name;
    /** Outer instance captured for {@code StoreActionCollector.updateSelection}. */
    public final StoreActionCollector owner;
    /** Result slot for resuming {@code updateSelection}. */
    public Object result;

    /**
     * Unlike most continuations here, the completion is typed r8.c_2.
     */
    public NamedHandlerContinuation(StoreActionCollector owner, r8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        // The argument is null on resume, and earlier values come only from the fields above.
        return owner.updateSelection(null, this);
    }
}
