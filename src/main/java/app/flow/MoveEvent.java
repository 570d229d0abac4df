/*
 * DragEvent subtype holding a single long passed to its constructor.
 */
package app.flow;

public final class MoveEvent extends DragEvent {
    public final long timeMillis;

    public MoveEvent(long j) {
        this.timeMillis = j;
    }
}
