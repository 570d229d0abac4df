/*
 * Mutable density, layout direction, target canvas and packed size that a draw scope reads on each
 * call; toString formats the size.
 */
package draw

import geometry.Size
import app.draw.CanvasPainter
import unit.Density
import unit.LayoutDirection

data class DrawParams(var density: Density, var layoutDirection: LayoutDirection, var canvas: CanvasPainter, var size: Long) {
    override fun toString(): String =
        "DrawParams(density=$density, layoutDirection=$layoutDirection, canvas=$canvas, size=${Size.asString(size)})"
}
