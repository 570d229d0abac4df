/*
 * Adapts a three-argument placement callback. It casts the arguments to an x, a y and a placement
 * block, adds fixed offsets, coerces the results into the constraints, and places through
 * measureScope.
 */
package app.notification

import app.geometry.Constraints
import app.lazylayout.MeasureScope
import app.modifier.ModifierUtils

class LazyPlacementFunction(
    val measureScope: MeasureScope,
    val constraints: Constraints,
    val xOffset: Int,
    val yOffset: Int,
    val mode: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The casts throw ClassCastException unless the first two arguments are Int and the third
        // is a one-argument function.
        val p1Int = p1 as Int
        val p2Int = p2 as Int
        val function1 = p3 as (Any?) -> Any?
        return if (mode == 0) {
            // An x of 5 with xOffset 10 gives 15, which is then coerced against the packed
            // constraints before placing.
            measureScope.place(
                ModifierUtils.coerceX(p1Int + xOffset, constraints.packed),
                ModifierUtils.coerceY(p2Int + yOffset, constraints.packed),
                function1
            )
        } else {
            measureScope.place(
                ModifierUtils.coerceX(p1Int + xOffset, constraints.packed),
                ModifierUtils.coerceY(p2Int + yOffset, constraints.packed),
                function1
            )
        }
    }
}
