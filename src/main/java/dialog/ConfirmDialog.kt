/*
 * Shows a modal confirm dialog, and composes nothing while hidden. The caller's onCancel serves
 * both as the cancel button's action and as the dialog's own dismiss request. The dialog stays up
 * until the caller sets visible to false.
 */
package dialog

import androidx.compose.foundation.background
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.text.AppTheme
import modifiers.pressable

/**
 * A question with a cancel and a confirm button, shown while [visible]. A tap outside or back
 * cancels it only when [dismissOnOutside].
 */
@Composable
fun ConfirmDialog(
    visible: Boolean,
    title: String,
    body: String,
    confirmText: String,
    cancelText: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    dismissOnOutside: Boolean,
) {
    // Returning early takes the Dialog out of composition, which is what closes it.
    if (!visible) return
    val colors = AppTheme.colors
    // dismissOnOutside controls both the back press and outside taps; when it is false, only the
    // two buttons can end the dialog.
    Dialog(onCancel, DialogProperties(dismissOnBackPress = dismissOnOutside, dismissOnClickOutside = dismissOnOutside)) {
        Column(
            Modifier.background(Color(colors.surface), RoundedCornerShape(12.dp)).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(title, color = Color(colors.textPrimary), fontSize = 17.sp)
            Text(body, color = Color(colors.textSecondary), fontSize = 14.sp)
            // The buttons sit at the end of the row, 24 dp apart, with cancel first.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(24.dp, androidx.compose.ui.Alignment.End)) {
                Text(cancelText, Modifier.pressable(role = Role.Button, onClick = onCancel), color = Color(colors.textSecondary), fontSize = 15.sp)
                // Confirm is drawn in the danger colour and cancel in the secondary text colour,
                // so the confirm action stands out.
                Text(confirmText, Modifier.pressable(role = Role.Button, onClick = onConfirm), color = Color(colors.danger), fontSize = 15.sp)
            }
        }
    }
}
