/*
 * Declares drawing a bitmap on a canvas, scaling a bitmap with a float, and release.
 */
package drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface BitmapRenderer {
    void draw(Canvas canvas, Bitmap bitmap);

    Bitmap scale(Bitmap bitmap, float f);

    void release();
}
