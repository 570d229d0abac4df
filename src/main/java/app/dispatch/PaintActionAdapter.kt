/*
 * Adapts a plain (Paint, Canvas) function to the Painter interface by forwarding each paint call
 * to it unchanged.
 */
package app.dispatch

import android.graphics.Canvas
import android.graphics.Paint

class PaintActionAdapter(
    val action: (Paint, Canvas) -> Unit,
) : Painter {
    override fun paint(paint: Paint, canvas: Canvas) {
        action(paint, canvas)
    }
}
