/*
 * Resumption frame for SyncGateway.scheduleUpdate. invokeSuspend stores the resumed value, sets
 * the top bit of label, and calls scheduleUpdate again with false, 0L and this frame. Z$0 is a
 * boolean slot that this class never writes.
 */
package app.di;

import suspending.ContinuationFrame;

public final class ScheduleUpdateContinuation extends ContinuationFrame {
    public Object result;
    public final SyncGateway this$0;
    public int label;
    public boolean Z$0;

    public ScheduleUpdateContinuation(SyncGateway syncGateway, ContinuationFrame continuation) {
        super(continuation);
        this.this$0 = syncGateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.scheduleUpdate(false, 0L, this);
    }
}
