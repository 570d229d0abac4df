/*
 * Holds the state of CardPageCollector.handlePageEmit between resumptions in flag, index, result
 * and label. r re-enters handlePageEmit with this object.
 */
package app.ui.pager;

public final class CardPageCollectorContinuation extends t8.c_2 {
    public boolean flag;
    public int index;
    public Object result;
    public int label;
    public final CardPageCollector collector;

    public CardPageCollectorContinuation(CardPageCollector collector, r8.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entry and leaves the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.collector.handlePageEmit(false, this);
    }
}
