package app.bridge;

/**
 * Marks a frame-timing recorder; callers only use it as a type.
 */
public interface FrameListener {
}
