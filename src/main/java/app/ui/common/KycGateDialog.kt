/*
 * Shows a modal dialog asking the user to verify their identity first. It has a title row with a
 * close mark, a body text and one full-width confirm button. Every text comes from
 * LocalizedStrings by key. The caller owns the visible flag, so the dialog only goes away when the
 * caller sets it false after onDismiss or onConfirm.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.locale.LocalizedStrings
import app.ui.text.AppTheme

/**
 * The "verify your identity first" sheet, shown while [visible]: its close mark calls [onDismiss],
 * its action [onConfirm].
 */
@Composable
fun kycGateDialog(visible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Returning before Dialog is called removes the dialog window completely while the dialog is
    // not visible.
    if (!visible) return
    val colors = AppTheme.colors
    // With default DialogProperties, a back press and a tap outside the dialog also call
    // onDismiss, the same as the close mark.
    Dialog(onDismiss, DialogProperties()) {
        Column(
            Modifier.fillMaxWidth().background(Color(colors.cardModal), RoundedCornerShape(16.dp)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The title takes all the row width left over, which pushes the close mark to the
                // right end.
                Text(LocalizedStrings.get("kyc.gate.title"), Modifier.weight(1f), color = Color(colors.textPrimary), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                Text("✕", Modifier.clickableWithRole(true, LocalizedStrings.get("common.action.cancel"), Role.Button, onDismiss), color = Color(colors.textSecondary), fontSize = 17.sp)
            }
            Text(LocalizedStrings.get("kyc.gate.body"), color = Color(colors.textSecondary), fontSize = 14.sp)
            // The confirm button is always enabled.
            AccountScreensButton(LocalizedStrings.get("kyc.gate.action"), onConfirm, true)
        }
    }
}
