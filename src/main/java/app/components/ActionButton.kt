/*
 * Draws the KYC page's button as tappable text on a rounded background, with its colours and tap
 * handling chosen from enabled, loading and primary.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme

/** A button of the KYC page; while [loading] it shows "…" and takes no tap. */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
    primary: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val colors = AppTheme.colors
    // The button is live only when enabled and not loading. When it isn't, the disabled colours
    // win whatever primary says, and the click is switched off.
    val active = enabled && !loading
    val background = if (!active) colors.btnDisabled else if (primary) colors.btnPrimary else colors.btnSecondary
    val foreground = if (!active) colors.textDisabled else if (primary) colors.funcInverse else colors.textPrimary
    // The background comes before clickable and the padding after it, so the whole padded area
    // takes the tap.
    Text(
        if (loading) "…" else text,
        color = Color(foreground),
        fontSize = 14.sp,
        modifier = modifier.background(Color(background), RoundedCornerShape(8.dp))
            .clickable(enabled = active, onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
    )
}
