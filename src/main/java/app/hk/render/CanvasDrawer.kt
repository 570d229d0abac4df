/*
 * Draws the painter at the size held in colorState, skipping it while that size is
 * Size.Unspecified, then always strokes the bounds in half-transparent black with
 * ItemComposables.outlineStyle.
 */
package app.hk.render

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class CanvasDrawer(private val painter: Painter, private val colorState: MutableState<Size>, private val arity: Int) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        if (colorState.value != Size.Unspecified) {
            with(painter) { p1.draw(colorState.value) }
        }
        p1.drawRect(Color.Black.copy(alpha = 0.5f), style = ItemComposables.outlineStyle)
    }
}
