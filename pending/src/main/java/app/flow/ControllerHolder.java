package app.flow;

/**
 * Each DragController builds exactly one holder, and the holder points back to it.
 */
public final class ControllerHolder {
    // The DragController that created this holder
    public final DragController controller;

    public ControllerHolder(DragController outer) {
        this.controller = outer;
    }
}
