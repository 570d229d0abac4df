package app.draw

import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class HorizontalBias(
    val bias: Float
) {
    fun alignX(space: Int, size: Int, layoutDirection: LayoutDirection): Int {
        val sign = if (layoutDirection == LayoutDirection.Ltr) 1 else -1
        val centerX = (space - size) / 2f
        // With space 100, size 20 and bias 1 in Ltr, centerX is 40 and the result is 80; bias -1
        // gives 0.
        return (centerX * (1 + sign * bias)).roundToInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalBias) return false
        // compareTo rather than == keeps equals consistent with hashCode for NaN and for 0.0
        // versus -0.0.
        return bias.compareTo(other.bias) == 0
    }

    override fun hashCode(): Int = bias.hashCode()

    override fun toString(): String = "Horizontal(bias=$bias)"
}
