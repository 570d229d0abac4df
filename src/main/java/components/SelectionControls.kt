/*
 * Draws check controls on the app theme. Both public check boxes pass their arguments to one
 * private CheckBox and differ only in shape, and only the square one takes a caller's modifier. A
 * checked control is drawn as a filled shape with a tick, and an unchecked one as an outline.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme

/** A check control's box size, stroke and label text (SelectionControl). */
enum class ControlSize(val controlSize: Dp, val strokeWidth: Dp, val textSize: Int, val fontWeight: FontWeight) {
    /**
     * This is the only size: a 20 dp box with a 1.5 dp stroke and a 14 sp label.
     */
    MEDIUM(20.dp, 1.5.dp, 14, FontWeight.Normal),
}

/** The shape of a check control. */
enum class ControlShape { SQUARE, CIRCLE }

/** A square check box [size] wide, outlined in [borderColor] while unchecked. */
@Composable
fun SquareCheckbox(checked: Boolean, modifier: Modifier?, enabled: Boolean, size: Dp, thickness: Dp, borderColor: Long) =
    CheckBox(checked, modifier ?: Modifier, enabled, size, thickness, borderColor, RoundedCornerShape(4.dp))

/** A round check box [size] wide, outlined in [borderColor] while unchecked. */
@Composable
fun CircleCheckbox(checked: Boolean, enabled: Boolean, size: Dp, thickness: Dp, borderColor: Long) =
    CheckBox(checked, Modifier, enabled, size, thickness, borderColor, CircleShape)

@Composable
private fun CheckBox(checked: Boolean, modifier: Modifier, enabled: Boolean, size: Dp, thickness: Dp, borderColor: Long, shape: Shape) {
    val colors = AppTheme.colors
    val box = modifier.size(size)
    // When checked, the shape is filled with the primary colour, or with the disabled colour if
    // not enabled. When unchecked, it is only outlined in borderColor, so enabled changes nothing
    // on an unchecked box.
    Box(
        if (checked) box.background(Color(if (enabled) colors.btnPrimary else colors.checkboxDisabled), shape)
        else box.border(thickness, Color(borderColor), shape),
        contentAlignment = Alignment.Center,
    ) {
        // The tick scales with the box: a 20 dp box gives a 14 sp mark.
        if (checked) Text("\u2713", color = Color(colors.textInverse), fontSize = (size.value * 0.7f).sp)
    }
}
