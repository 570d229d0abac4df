/*
 * Drives an AsyncImagePainterNode from a painter, alignment, scale mode, alpha and optional color
 * filter, with sizeToIntrinsics always on. create fills a new node; update copies the same fields
 * onto an existing node, requests relayout only when the draw size changed, and always invalidates
 * drawing. equals and hashCode cover every field.
 */
package app.canvas

import app.draw.BiasAlignment
import app.draw.CanvasPainter
import app.draw.ModifierBase
import app.jalderel.bridge.ModifierNodeElement
import app.jalderel.bridge.ModifierUtils
import app.ui.geometry.Size
import app.ui.layout.ScaleMode
import app.ui.pager.ComposeUtils
import app.view.Holder

class PainterElement(
    val painter: CanvasPainter,
    val alignment: BiasAlignment,
    val contentScale: ScaleMode,
    val alpha: Float,
    val colorFilter: Holder?
): ModifierNodeElement() {
    override fun create(): ModifierBase {
        val node = AsyncImagePainterNode()
        node.painter = painter
        node.sizeToIntrinsics = true
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter
        return node
    }

    override fun update(node: ModifierBase) {
        (node as AsyncImagePainterNode).also {
            // The old painter is captured before the field is overwritten so its draw size can
            // still be compared.
            val old = it.painter
            val new = painter
            ComposeUtils.resetPainter(new, old)
            // Relayout is skipped only when intrinsic sizing was already on and both draw sizes
            // match; swapping one 24x24 painter for another only redraws.
            val sizeUnchanged = it.sizeToIntrinsics && Size.equals(old.drawSize, new.drawSize)
            it.painter = new
            it.sizeToIntrinsics = true
            it.alignment = alignment
            it.contentScale = contentScale
            it.alpha = alpha
            it.colorFilter = colorFilter
            if (!sizeUnchanged) ModifierUtils.requestRelayout(it).invalidate()
            ModifierUtils.invalidateDraw(it)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PainterElement) return false
        if (painter != other.painter) return false
        if (alignment != other.alignment) return false
        if (contentScale != other.contentScale) return false
        // compareTo treats NaN as equal to itself and 0.0 as different from -0.0, which agrees
        // with Float.hashCode below.
        if (alpha.compareTo(other.alpha) != 0) return false
        if (colorFilter != other.colorFilter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        // sizeToIntrinsics is always true, so its hash term is a constant.
        result = 31 * result + true.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + (colorFilter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PainterElement(painter=" +
                "$painter, sizeToIntrinsics=true, alignment=$alignment, " +
                "contentScale=$contentScale, alpha=$alpha, " +
                "colorFilter=$colorFilter)"
    }
}
