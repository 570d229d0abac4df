package app.di;

import suspending.ContinuationFrame;

/**
 * Frame for DataLoader.loadData.
 */
public final class PageLoadContinuation extends ContinuationFrame {
    public Object result;
    public final DataLoader this$0;
    public int label;

    public PageLoadContinuation(DataLoader dataLoader, ContinuationFrame continuation) {
        super(continuation);
        this.this$0 = dataLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks the frame as resumed before loadData re-enters.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadData(this);
    }
}
