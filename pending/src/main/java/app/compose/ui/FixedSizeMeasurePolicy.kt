/*
 * Measures a node at the width and height unpacked from the incoming constraints, ignoring its
 * children and placing nothing.
 */
package app.compose.ui

import ui.layout.LayoutResult
import ui.layout.MeasurePolicy
import ui.layout.NodeLayoutState
import ui.unit.ConstraintValues

/** 固定建议尺寸的测量策略。 */
object FixedSizeMeasurePolicy : MeasurePolicy {
    override fun measure(target: NodeLayoutState, children: List<*>, constraints: Long): LayoutResult =
        target.layout(ConstraintValues.width(constraints), ConstraintValues.height(constraints)) { }
}
