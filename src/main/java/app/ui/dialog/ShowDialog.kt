/*
 * Draws a general dialog from the caller's title, message, extra content and a list of
 * DialogAction buttons in one row at the right. The caller owns show and must turn it off, in
 * onDismiss or in an action's onClick, to close the dialog; the actions do not close it
 * themselves. dismissOnOutside turns back-press and outside-tap dismissal on or off together.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.pager.DialogAction
import app.ui.pager.ButtonEmphasis
import app.ui.text.AppTheme

/**
 * A dialog with a [title], a [message], [content] under it and its buttons, shown while [show]. A tap
 * outside or back closes it only when [dismissOnOutside]; a button that is not enabled does nothing.
 */
@Composable
fun showDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: List<DialogAction>,
    title: String,
    message: String,
    dismissOnOutside: Boolean = true,
    content: @Composable () -> Unit = {},
) {
    if (!show) return
    val colors = AppTheme.colors
    Dialog(onDismiss, DialogProperties(dismissOnBackPress = dismissOnOutside, dismissOnClickOutside = dismissOnOutside)) {
        Column(Modifier.background(Color(colors.cardModal), RoundedCornerShape(16.dp)).padding(24.dp)) {
            Text(title, color = Color(colors.textPrimary), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Text(message, Modifier.padding(top = 12.dp), color = Color(colors.textSecondary), fontSize = 14.sp)
            // The content sits in its own column with a 12 dp top gap, and the gap remains even
            // with the default empty content.
            Column(Modifier.padding(top = 12.dp)) { content() }
            Row(Modifier.fillMaxWidth().padding(top = 20.dp), horizontalArrangement = Arrangement.End) {
                // Actions appear in list order, left to right, pushed to the end of the row. An
                // empty list leaves only the row's 20 dp top gap.
                for (action in onConfirm) {
                    Text(
                        action.text,
                        Modifier.clickable(enabled = action.enabled, role = Role.Button, onClick = action.onClick).padding(horizontal = 12.dp, vertical = 8.dp),
                        color = Color(
                            when {
                                // The disabled colour is checked first, so a disabled PRIMARY
                                // action is grey but still semi-bold, because the weight below
                                // looks only at emphasis. NORMAL and SECONDARY_GRAY both get the
                                // secondary colour.
                                !action.enabled -> colors.textDisabled
                                action.emphasis == ButtonEmphasis.PRIMARY -> colors.textBrand
                                else -> colors.textSecondary
                            },
                        ),
                        fontSize = 15.sp,
                        fontWeight = if (action.emphasis == ButtonEmphasis.PRIMARY) FontWeight.SemiBold else FontWeight.Normal,
                    )
                }
            }
        }
    }
}
