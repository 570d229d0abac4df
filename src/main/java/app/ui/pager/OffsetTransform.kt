/*
 * Offset lambda that ignores density and truncates the stored float toward zero on x, e.g. 12.7 →
 * 12 and -3.9 → -3.
 */
package app.ui.pager

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class OffsetTransform(boxScope: Float) : (Density) -> IntOffset {
    private val boxScope: Float
    init {
        this.boxScope = boxScope
    }
    override fun invoke(density: Density): IntOffset {
        return IntOffset(this.boxScope.toInt(), 0)
    }
}
