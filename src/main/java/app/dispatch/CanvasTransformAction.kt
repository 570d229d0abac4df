/*
 * Applies one of three canvas transforms with the same two factors. Kind 0 translates, kind 1
 * scales, and any other value skews.
 */
package app.dispatch

import android.graphics.Canvas
import android.graphics.Paint

class CanvasTransformAction(val sx: Float, val sy: Float, val kind: Int) : (Paint, Canvas) -> Unit {
    override fun invoke(paint: Paint, canvas: Canvas) {
        when (kind) {
            0 -> canvas.translate(sx, sy)
            1 -> canvas.scale(sx, sy)
            else -> canvas.skew(sx, sy)
        }
    }
}
