/*
 * Wraps a fixed rotation as a paint-and-canvas action. The paint is unused and the Double is
 * narrowed to Float.
 */
package app.dispatch

import android.graphics.Canvas
import android.graphics.Paint

class CanvasRotateAction(val degrees: Double) : (Paint, Canvas) -> Unit {
    override fun invoke(paint: Paint, canvas: Canvas) {
        canvas.rotate(degrees.toFloat())
    }
}
