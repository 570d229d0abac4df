/*
 * Layout modifier node that measures its child with the incoming constraints, reports the same
 * size and places the child at the origin with zIndex. Only drawing order among siblings is
 * affected; size and position stay the same.
 */
package app.draw

import androidx.compose.ui.Modifier.Node as ModifierBase
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode as LayoutModifier

class ZIndexModifier : ModifierBase(), LayoutModifier {
    /**
     * Read during placement, so a new value applies at the next placement pass.
     */
    var zIndex = 0f

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val size = measurable.measure(constraints)
        return layout(size.width, size.height) {
            size.place(0, 0, zIndex)
        }
    }

    override fun toString(): String {
        return "ZIndexModifier(zIndex=$zIndex)"
    }
}
