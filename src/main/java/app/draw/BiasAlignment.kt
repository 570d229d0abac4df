/*
 * Places a box of one size inside a larger space using biases where -1 is the start edge, 0 the
 * center and 1 the end edge. In right-to-left layouts the horizontal bias is mirrored. Equality
 * and hashing follow the two float biases.
 */
package app.draw

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class BiasAlignment(val horizontalBias: Float, val verticalBias: Float) {

    fun align(size: IntSize, space: IntSize, layoutDirection: LayoutDirection): IntOffset {
        val centerX = (space.width - size.width) / 2f
        val centerY = (space.height - size.height) / 2f
        val sign = if (layoutDirection == LayoutDirection.Ltr) 1 else -1
        val x = centerX * (1 + sign * horizontalBias)
        // The vertical bias is never mirrored. With space height 50 and size 10, the center offset
        // is 20: bias -1 gives 0 and bias 0.5 gives 30.
        val y = centerY * (1 + verticalBias)
        // Fractional offsets are rounded to the nearest pixel.
        return IntOffset(x.roundToInt(), y.roundToInt())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiasAlignment) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees with
        // Float.hashCode.
        if (horizontalBias.compareTo(other.horizontalBias) != 0) return false
        if (verticalBias.compareTo(other.verticalBias) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = horizontalBias.hashCode()
        result = 31 * result + verticalBias.hashCode()
        return result
    }

    override fun toString(): String {
        return "BiasAlignment(horizontalBias=$horizontalBias, verticalBias=$verticalBias)"
    }

}
