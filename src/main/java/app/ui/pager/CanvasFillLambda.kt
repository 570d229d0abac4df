/*
 * Fills the whole draw area, from the origin to the scope's size, with one color converted from
 * the stored long value.
 */
package app.ui.pager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasFillLambda(
    private val color: Long,
    private val useTint: Boolean,
    f: Float,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        val ds = scope as DrawScope
        val p = ColorUtils.toColorLong(color)
        ds.drawRect(p, Offset.Zero, ds.size)
    }
}
