package app.session2;

import java.util.Iterator;

/**
 * Completion continuation synthesised by {@code TaskGraph.runAll}.
 */
public final class HandlerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    /** Iterator kept across suspensions of {@code runAll}. */
    public Iterator iterator;
    /** Outer instance captured for {@code TaskGraph.runAll}. */
    public final TaskGraph owner;
    /** Result slot for resuming {@code runAll}. */
    public Object result;

    public HandlerContinuation(TaskGraph owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and keeps the lower bits, so label 3 becomes -2147483645.
        label |= Integer.MIN_VALUE;
        // The resumed value is stored first so runAll can read it when it re-enters.
        return owner.runAll(this);
    }
}
