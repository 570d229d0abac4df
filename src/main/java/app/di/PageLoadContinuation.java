/*
 * Frame for DataLoader.loadData. invokeSuspend stores the resumed value, sets the top bit of label
 * (a label of 1 becomes -2147483647), and calls loadData with this frame.
 */
package app.di;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageLoadContinuation extends ContinuationImpl {
    public Object result;
    public final DataLoader this$0;
    public int label;

    public PageLoadContinuation(DataLoader dataLoader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = dataLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadData(this);
    }
}
