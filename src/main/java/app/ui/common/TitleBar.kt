/*
 * Draws a 52 dp page header inside one Box: a text button on the left that calls onBack, and the
 * title centred across the whole bar. Both children sit in the same Box rather than a row, so the
 * title is centred on the bar's full width, not in the space beside the back button.
 */
package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme

/** A page's title bar: a back button labelled [backLabel] on the left and the centred [title]. */
@Composable
fun TitleBar(title: String, backLabel: String, onBack: () -> Unit) {
    val colors = AppTheme.colors
    Box(Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 8.dp)) {
        // The back label uses the secondary text colour, so it reads lighter than the title.
        TextButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart)) {
            Text(backLabel, color = Color(colors.textSecondary), fontSize = 15.sp)
        }
        Text(
            title,
            modifier = Modifier.align(Alignment.Center),
            color = Color(colors.textPrimary),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
