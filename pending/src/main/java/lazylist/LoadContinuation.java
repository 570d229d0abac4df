/*
 * Holds resumption state for a suspended LazyListState.performFling call. On resume it records the
 * result, marks the state bits and calls performFling again with itself as the continuation.
 */
package lazylist;

import app.ui5.NestedScrollHelper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

/**
 * Continuation state for LazyListState.performFling.
 */
public final class LoadContinuation extends ContinuationImpl {

    public final LazyListState owner;
    public NestedScrollHelper nestedScrollHelper;
    public Function2 scrollHelper;
    public Object resultValue;
    public int stateBits;

    public LoadContinuation(LazyListState owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Only the sign bit is set here; the lower bits keep whatever step value performFling
        // stored earlier.
        this.stateBits |= Integer.MIN_VALUE;
        return owner.performFling(null, null, this);
    }
}
