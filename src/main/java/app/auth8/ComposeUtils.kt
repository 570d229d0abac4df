/*
 * Holds two pure string checks for six-digit PIN input and one composable button, with no state
 * shared between them. isSixDigits accepts exactly six characters, each in '0'..'9', so full-width
 * or other Unicode digits fail. extractDigits keeps only those characters and cuts to the first
 * six, so "12-34 5678" becomes "123456".
 */
package app.auth8

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme

/** Checks and clean-up of PIN input. */
object ComposeUtils {
    /** Exactly six ASCII digits. */
    fun isSixDigits(value: String): Boolean = value.length == 6 && value.all { it in '0'..'9' }

    /** The ASCII digits of [value], at most six. */
    fun extractDigits(value: String): String = value.filter { it in '0'..'9' }.take(6)

    /** A button showing [label], with [detail] under it; [emphasized] fills it with the brand colour. */
    @JvmStatic
    @Composable
    fun LabeledButton(
        label: String,
        detail: String?,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        emphasized: Boolean = false,
    ) {
        val colors = AppTheme.colors
        // Modifier order matters here: background paints the rounded shape, clickable then covers
        // that whole shape, and padding comes last, so the padded area is tappable and only the
        // text is inset. enabled only blocks clicks; the colours stay the same.
        Column(
            modifier.fillMaxWidth()
                .background(Color(if (emphasized) colors.btnPrimary else colors.surface), RoundedCornerShape(12.dp))
                .clickable(enabled = enabled, onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(label, color = Color(if (emphasized) colors.textInverse else colors.textPrimary), fontSize = 16.sp)
            // A null detail draws nothing, which leaves only the label line.
            if (detail != null) Text(detail, color = Color(colors.textSecondary), fontSize = 13.sp)
        }
    }
}
