/*
 * Adapts a stored callback to Choreographer.FrameCallback, choosing by kind how each frame is
 * forwarded.
 */
package app.dispatch;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Object callback;
    public final int kind;

    public FrameCallbackAdapter(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        int kind = this.kind;
        Object target = this.callback;
        // Kinds 0 to 4 all cast the callback to DispatchFunction and pass the frame time boxed as
        // a Long. Any other kind casts it to Runnable and drops the frame time. A callback of the
        // wrong type for its kind fails with ClassCastException when the frame arrives.
        switch (kind) {
            case 0:
                ((DispatchFunction) target).invoke(Long.valueOf(frameTimeNanos));
                return;
            case 1:
                ((DispatchFunction) target).invoke(Long.valueOf(frameTimeNanos));
                return;
            case 2:
                ((DispatchFunction) target).invoke(Long.valueOf(frameTimeNanos));
                return;
            case 3:
                ((DispatchFunction) target).invoke(Long.valueOf(frameTimeNanos));
                return;
            case 4:
                ((DispatchFunction) target).invoke(Long.valueOf(frameTimeNanos));
                return;
            default:
                ((Runnable) target).run();
                return;
        }
    }
}
