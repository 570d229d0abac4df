/*
 * DragEvent with no data, used through the single shared INSTANCE.
 */
package app.flow;

public final class ReleaseEvent extends DragEvent {
    public static final ReleaseEvent INSTANCE = new ReleaseEvent();
}
