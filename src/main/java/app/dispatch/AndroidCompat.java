/*
 * Static one-line wrappers around Android framework calls for window insets, render nodes,
 * recording canvases, magnifiers, raw touch coordinates and text cursor drawables. Callers reach
 * these APIs through plain static methods.
 */
package app.dispatch;

import android.graphics.Bitmap;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Magnifier;

public abstract class AndroidCompat {
    public static final void applyStableInsets(WindowInsets.Builder builder, Insets stableInsets) {
        builder.setStableInsets(stableInsets);
    }

    public static final void applySystemInsets(WindowInsets.Builder builder, Insets systemInsets) {
        builder.setSystemWindowInsets(systemInsets);
    }

    public static final RenderNode createBlurNode() {
        // The node is created under the debug name BlurViewNode, which only labels it.
        return new RenderNode("BlurViewNode");
    }

    public static final void drawBitmapAtOrigin(RecordingCanvas recordingCanvas, Bitmap bitmap) {
        // A null Paint draws the bitmap unscaled at the canvas origin with default paint settings.
        recordingCanvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
    }

    public static final WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static final WindowInsets.Builder copyInsetsBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static final Magnifier.Builder newMagnifierBuilder(View view) {
        return new Magnifier.Builder(view);
    }

    public static final void clearTextCursorDrawable(SemanticsHost semanticsHost) {
        // Passing null removes the cursor drawable from the host's text view.
        semanticsHost.setTextCursorDrawable(null);
    }

    public static final void setNodeSize(RenderNode renderNode, int width, int height) {
        // Bounds start at the origin, so width and height are also the right and bottom edges; for
        // example, 200 by 100 gives the rectangle from 0,0 to 200,100.
        renderNode.setPosition(0, 0, width, height);
    }

    public static final float rawX(int pointerIndex, MotionEvent motionEvent) {
        return motionEvent.getRawX(pointerIndex);
    }

    public static final float rawY(int pointerIndex, MotionEvent motionEvent) {
        return motionEvent.getRawY(pointerIndex);
    }
}
