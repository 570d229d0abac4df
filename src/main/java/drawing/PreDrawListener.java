/*
 * Calls DrawingHost.refresh for its owner before every draw pass, and returns true so the pending
 * draw goes ahead.
 */
package drawing;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final DrawingHost owner;

    public PreDrawListener(DrawingHost drawingHost) {
        this.owner = drawingHost;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        DrawingHost.refresh(this.owner);
        return true;
    }
}
