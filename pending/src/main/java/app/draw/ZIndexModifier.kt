package app.draw

import app.unit.Constraints
import ui.layout.Measurable
import ui.layout.MeasureResult
import ui.layout.MeasureScope
import ui.node.LayoutModifier

class ZIndexModifier : ModifierBase(), LayoutModifier {
    var zIndex = 0f

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val size = measurable.measure(constraints)
        return layout(size.width, size.height) {
            // Placed at the origin with its measured size unchanged; only zIndex affects
            // placement, as draw order.
            size.place(0, 0, zIndex)
        }
    }

    override fun toString(): String {
        return "ZIndexModifier(zIndex=$zIndex)"
    }
}
