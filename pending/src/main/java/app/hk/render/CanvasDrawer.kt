package app.hk.render

import app.draw.ImagePainter
import canvas.CanvasScope
import color.Colors
import geometry.PackedSize
import runtime.MutableStateHolder
import util.ComposeUtils

/**
 * All arities behave the same: draw the image when a size is known, then draw the half-transparent
 * outline.
 */
class CanvasDrawer(private val painter: ImagePainter, private val colorState: MutableStateHolder, private val arity: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (arity) {
            0 -> {
                val drawScope = p1 as CanvasScope
                // The painter is skipped while the stored size is unspecified, but the outline is
                // still drawn.
                if (!ComposeUtils.isEqualLong((colorState.value as PackedSize).packed, PackedSize.UNSPECIFIED)) {
                    val l = (colorState.value as PackedSize).packed
                    painter.draw(drawScope, l)
                }
                CanvasScope.drawWithStyle(drawScope, Colors.withAlpha(0.5f, Colors.base), 0L, ItemComposables.outlineStyle, 26)
                return Unit
            }
            1 -> {
                val drawScope2 = p1 as CanvasScope
                if (!ComposeUtils.isEqualLong((colorState.value as PackedSize).packed, PackedSize.UNSPECIFIED)) {
                    val l = (colorState.value as PackedSize).packed
                    painter.draw(drawScope2, l)
                }
                CanvasScope.drawWithStyle(drawScope2, Colors.withAlpha(0.5f, Colors.base), 0L, ItemComposables.outlineStyle, 26)
                return Unit
            }
            else -> {
                val drawScope3 = p1 as CanvasScope
                if (!ComposeUtils.isEqualLong((colorState.value as PackedSize).packed, PackedSize.UNSPECIFIED)) {
                    val l = (colorState.value as PackedSize).packed
                    painter.draw(drawScope3, l)
                }
                CanvasScope.drawWithStyle(drawScope3, Colors.withAlpha(0.5f, Colors.base), 0L, ItemComposables.outlineStyle, 26)
                return Unit
            }
        }
    }
}
