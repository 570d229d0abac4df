/*
 * Frame for NavigationRouter.attemptResult. invokeSuspend stores the resumed value, sets the top
 * bit of label, and calls attemptResult with null and this frame.
 */
package app.di;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public Object result;
    public final NavigationRouter this$0;
    public int label;

    public ReloadContinuation(NavigationRouter navigationRouter, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = navigationRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.attemptResult(null, this);
    }
}
