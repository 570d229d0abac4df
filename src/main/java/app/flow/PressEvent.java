/*
 * DragEvent subtype storing one immutable long supplied at creation.
 */
package app.flow;

public final class PressEvent extends DragEvent {
    public final long timeMillis;

    public PressEvent(long j) {
        this.timeMillis = j;
    }
}
