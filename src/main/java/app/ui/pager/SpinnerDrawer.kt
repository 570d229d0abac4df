/*
 * Draws a six-armed star: three lines through the centre of the draw area, 60 degrees apart,
 * starting at vertical. Instances are passed as a Canvas onDraw lambda.
 */
package app.ui.pager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.cos
import kotlin.math.sin

class SpinnerDrawer(private val size: Dp, private val color: Color) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The stroke is 1.1 times the given size, in pixels.
        val strokePx = with(scope) { (this@SpinnerDrawer.size * 1.1f).toPx() }
        val centerX = scope.size.width / 2f
        val centerY = scope.size.height / 2f
        // Half the stroke is subtracted so that line ends stay inside the area. A 7 dp canvas with
        // a 1 dp size gives a radius of 2.95 dp.
        val radius = (scope.size.minDimension / 2f) - strokePx / 2f

        // Three strokes through the centre, 60 degrees apart.
        for (i in 0 until 3) {
            // The angles are 90, 150 and 210 degrees.
            val angle = (i * Math.PI / 3 + Math.PI / 2).toFloat()
            val offsetX = cos(angle).toFloat() * radius
            val offsetY = sin(angle).toFloat() * radius
            val startOffset = Offset(centerX - offsetX, centerY - offsetY)
            val endOffset = Offset(offsetX + centerX, offsetY + centerY)
            scope.drawLine(this.color, startOffset, endOffset, strokePx)
        }
    }
}
