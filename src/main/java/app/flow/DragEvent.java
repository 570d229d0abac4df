package app.flow;

/**
 * A drag gesture's event: pressed, moved, released or cancelled.
 */
public abstract class DragEvent {}
