package drawing;

/**
 * Something drawn that brings its drawing up to date before each draw (PreDrawListener).
 */
public abstract class DrawingHost {
    protected abstract void onRefresh();

    public static void refresh(DrawingHost host) {
        host.onRefresh();
    }
}
