/*
 * Frame for NavigationRouter.replaceRoot. Besides result and label, it carries a Route and three
 * ints (step, attempt and depth) that invokeSuspend never touches. Resuming calls replaceRoot
 * again with null and this frame.
 */
package app.di;

import com.bribenex.core.navigation.Route;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public Object result;
    public final NavigationRouter this$0;
    public int label;
    public Route route;
    public int step;
    public int attempt;
    public int depth;

    public ResolveContinuation(NavigationRouter navigationRouter, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = navigationRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the frame as resumed before re-entering the suspending method.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.replaceRoot(null, this);
    }
}
