/*
 * Draws a full-width panel with rounded top corners when invoked with a bottom padding, using the
 * constructor values as its content: a TextLabelRow built from label, description, callbacks and
 * onAction, then the caller's animatedSlot, then an optional fixed spacer. Each call redraws from
 * the same stored values, so only bottomPadding varies between calls.
 */
package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.TextLabelRow
import app.ui.text.AppColors

class RowContentLambda(
    val style: AppColors,
    val label: String,
    val description: String?,
    val callbacks: SheetHandleStyle,
    val onAction: () -> Unit,
    val animatedSlot: @Composable ColumnScope.() -> Unit,
    val spacerHeight: Int
) {

    /**
     * Padding comes before background in the modifier chain, so the inset stays outside the
     * colored shape. For example, bottomPadding 16.dp leaves a 16dp uncolored gap below the panel
     * and skips the spacer.
     */
    @Composable
    operator fun invoke(bottomPadding: Dp) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(bottom = bottomPadding)
                .background(
                    Color(style.sheetBackground),
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextLabelRow(label, description, callbacks, onAction)
            animatedSlot()
            // Without a bottom inset, keep a fixed gap below the content.
            if (spacerHeight > 0 && bottomPadding <= 0.dp) {
                Spacer(Modifier.height(spacerHeight.dp))
            }
        }
    }
}
