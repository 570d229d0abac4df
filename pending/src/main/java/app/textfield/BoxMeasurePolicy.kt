/*
 * Measures a layout to the width and height taken from the incoming constraints and passes
 * DEFAULT_INSETS to the layout result. The measurables list is never read.
 */
package app.textfield

import app.layout.LambdaFactory
import ui.layout.MeasurePolicy
import ui.layout.MeasureResult
import ui.layout.MeasureScope
import ui.unit.ConstraintBounds

object BoxMeasurePolicy : MeasurePolicy {
    val DEFAULT_INSETS = LambdaFactory(24)

    override fun measure(scope: MeasureScope, measurables: List<Any>, constraints: Long): MeasureResult {
        val width = ConstraintBounds.width(constraints)
        val height = ConstraintBounds.height(constraints)
        return scope.layout(width, height, DEFAULT_INSETS)
    }
}
