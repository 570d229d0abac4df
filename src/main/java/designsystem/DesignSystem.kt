/*
 * Draws two small building blocks on the app theme: a tooltip bubble whose arrow is placed by the
 * position side, and a label and value row for details.
 */
package designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme

/** A bubble with [text] and its pointer towards the anchor, on the [position] side of it. */
@Composable
fun Tooltip(text: String, position: TooltipPosition) {
    val colors = AppTheme.colors
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // BOTTOM puts the arrow above the bubble, pointing up at an anchor above it; TOP puts the
        // arrow below, pointing down. The arrow and the bubble share bgInverse, so they read as
        // one shape.
        if (position == TooltipPosition.BOTTOM) Text("▲", color = Color(colors.bgInverse), fontSize = 10.sp)
        Text(
            text,
            Modifier.background(Color(colors.bgInverse), RoundedCornerShape(8.dp)).padding(horizontal = 12.dp, vertical = 8.dp),
            color = Color(colors.textInverse),
            fontSize = 13.sp,
        )
        if (position == TooltipPosition.TOP) Text("▼", color = Color(colors.bgInverse), fontSize = 10.sp)
    }
}

/** One line of details: [label] at the start, [value] at the end. */
@Composable
fun KeyValueRow(label: String, value: String) {
    val colors = AppTheme.colors
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weighted children are measured last, so the value gets its width first and the label
        // fills whatever is left. This pushes the value to the end, and a long value squeezes the
        // label.
        Text(label, Modifier.weight(1f), color = Color(colors.textSecondary), fontSize = 14.sp)
        Text(value, color = Color(colors.textPrimary), fontSize = 14.sp)
    }
}
