/*
 * DragEvent subtype carrying one long value set at construction.
 */
package app.flow;

public final class CancelEvent extends DragEvent {
    public final long timeMillis;

    public CancelEvent(long j) {
        this.timeMillis = j;
    }
}
