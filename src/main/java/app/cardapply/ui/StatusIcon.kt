/*
 * Draws a status as a 48 dp circle in the caller's container colour, with the status's sign
 * centred on it in the theme's inverse text colour.
 */
package app.cardapply.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme
import components.StatusType

/** The round mark of a status message: its sign on [container]. */
@Composable
fun StatusIcon(status: StatusType, container: Long) {
    // The when covers all four statuses, so each one gets one fixed sign and none falls through.
    val sign = when (status) {
        StatusType.SUCCESS -> "\u2713"
        StatusType.FAILED -> "\u2715"
        StatusType.ONGOING -> "\u2026"
        StatusType.WARNING -> "!"
    }
    Box(Modifier.size(48.dp).background(Color(container), CircleShape), contentAlignment = Alignment.Center) {
        Text(sign, color = Color(AppTheme.colors.textInverse), fontSize = 24.sp)
    }
}
