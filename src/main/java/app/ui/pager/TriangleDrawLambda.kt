/*
 * Draws a triangle that fills the scope's bounds. Pointing up, the apex is at the top centre and
 * the base runs along the bottom; pointing down, the base runs along the top and the apex is at
 * the bottom centre. Both modes build the same path. Mode 0 fills it with the palette's bg color,
 * and any other mode fills it with a fixed color value.
 */
package app.ui.pager

import androidx.compose.ui.graphics.Path as PathBuilder
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.text.AppColors

class TriangleDrawLambda(
    private val palette: AppColors,
    private val pointsUp: Boolean,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val scope = arg as DrawScope
        when (mode) {
            0 -> {
                val w = scope.size.width
                val h = scope.size.height
                val p = PathBuilder()
                // For example, a 20 by 10 area pointing up gives the points (10,0), (0,10) and
                // (20,10).
                if (pointsUp) {
                    p.moveTo(w / 2f, 0.0f)
                    p.lineTo(0.0f, h)
                    p.lineTo(w, h)
                } else {
                    p.moveTo(0.0f, 0.0f)
                    p.lineTo(w, 0.0f)
                    p.lineTo(w / 2f, h)
                }
                // close() adds the edge back to the start point, so the fill covers a closed
                // triangle.
                p.close()
                scope.drawPath(p, ColorUtils.toColorLong(palette.bg))
                return
            }
            else -> {
                val w = scope.size.width
                val h = scope.size.height
                val p = PathBuilder()
                if (pointsUp) {
                    p.moveTo(w / 2f, 0.0f)
                    p.lineTo(0.0f, h)
                    p.lineTo(w, h)
                } else {
                    p.moveTo(0.0f, 0.0f)
                    p.lineTo(w, 0.0f)
                    p.lineTo(w / 2f, h)
                }
                p.close()
                scope.drawPath(p, ColorUtils.toColorLong(4280624421L))
                return
            }
        }
    }
}
