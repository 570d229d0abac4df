/*
 * Draws one Path once per StrokeStyle, in list order, with each style reconfiguring the same Paint
 * before its pass.
 */
package app.dispatch

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

class PathPainter : Painter {
    val styles = ArrayList<StrokeStyle>()
    val path = Path()

    override fun paint(paint: Paint, canvas: Canvas) {
        for (style in styles) {
            style.applyTo(paint)
            canvas.drawPath(path, paint)
        }
    }
}
