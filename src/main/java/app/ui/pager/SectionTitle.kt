/*
 * Draws a section heading of the card preview in the theme's primary text colour.
 */
package app.ui.pager

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme

/** The title over a section of the card preview. */
@Composable
fun SectionTitle(text: String) {
    // The 16 dp horizontal padding only lines the heading up with the section's content; there is
    // no vertical padding, so the caller sets the spacing above and below.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp),
        color = Color(AppTheme.colors.textPrimary),
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
