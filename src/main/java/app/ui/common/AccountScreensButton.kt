/*
 * Draws the account screens' main action as a full-width box, 48 dp tall, filled with the theme's
 * primary or disabled colour. It also supplies the modifier that gives a clickable both a role and
 * a spoken action label. Colours come from the theme's composition local. Taps go through
 * clickableWithRole with the same enabled flag, so a disabled button turns grey and also ignores
 * clicks.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme

/** The screen's main action: a full-width filled button, greyed out while not [enabled]. */
@Composable
fun AccountScreensButton(text: String, onClick: () -> Unit, enabled: Boolean) {
    val colors = AppTheme.colorsLocal.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color(if (enabled) colors.btnPrimary else colors.btnDisabled), RoundedCornerShape(12.dp))
            .clickableWithRole(enabled, text, Role.Button) { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // The text colour changes with the fill: inverse text on the primary fill, disabled text
        // on the grey fill.
        Text(text = text, color = Color(if (enabled) colors.textInverse else colors.textDisabled), fontSize = 16.sp)
    }
}

/** Clickable while [enabled], announced as [role] with [label] as its action. */
fun Modifier.clickableWithRole(enabled: Boolean, label: String, role: Role, onClick: () -> Unit): Modifier =
    clickable(enabled = enabled, onClickLabel = label, role = role, onClick = onClick)
