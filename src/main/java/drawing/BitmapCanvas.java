/*
 * A Canvas that draws into the given bitmap, which Android requires to be mutable.
 */
package drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapCanvas extends Canvas {
    public BitmapCanvas(Bitmap bitmap) {
        super(bitmap);
    }
}
