/*
 * Single-method callback that draws onto a canvas with a given paint.
 */
package app.dispatch;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Painter {
    void paint(Paint paint, Canvas canvas);
}
