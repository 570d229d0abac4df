/*
 * Draws the two bottom sheets a card action may need: the pay-password entry and the prompt to set
 * a pay password first. Both sit in the private BottomSheet, which pins a surface column to the
 * bottom of a full-screen box. The sheets hold no state of their own: the caller owns the typed
 * digits, the submitting flag and the error, and gets every tap back through the callbacks.
 */
package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.locale.LocalizedStrings
import app.ui.ComposeUtils

/**
 * The pay-password sheet of a card action: the six digits, the inline error of the last try
 * (a wrong pay password), confirm and cancel.
 */
@Composable
fun PayPasswordSheet(
    title: String,
    payPwd: String,
    submitting: Boolean,
    confirmEnabled: Boolean,
    errorCode: String?,
    errorMessage: String?,
    onChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    BottomSheet {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(LocalizedStrings.format("card.detail.payPwdTitle"))
        // The field is driven by payPwd: each keystroke goes to onChange and shows only once the
        // caller passes the new text back. It is masked, opens the numeric password keyboard and
        // locks while submitting.
        OutlinedTextField(
            value = payPwd,
            onValueChange = onChange,
            label = { Text(LocalizedStrings.format("card.detail.payPwdHint")) },
            singleLine = true,
            enabled = !submitting,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            modifier = Modifier.fillMaxWidth(),
        )
        // An error shows only when there is a code and ComposeUtils maps it to inline text; any
        // other code leaves the sheet without a message.
        val inline = errorCode?.let { ComposeUtils.inlineErrorMessageOrNull(it, errorMessage) }
        if (inline != null) Text(inline, color = MaterialTheme.colorScheme.error)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDismiss, enabled = !submitting) { Text(LocalizedStrings.format("card.action.cancel")) }
            // Unlike cancel, confirm does not look at submitting, so confirmEnabled must already
            // be false during a submission to stop a second tap.
            Button(onClick = onConfirm, enabled = confirmEnabled) { Text(LocalizedStrings.format("card.action.confirm")) }
        }
    }
}

/** Asks the user to set a pay password before a card action. */
@Composable
fun PayPasswordSetupPrompt(visible: Boolean, onConfirm: () -> Unit, onCancel: () -> Unit) {
    // When not visible, the prompt draws nothing at all, not even the backdrop box.
    if (!visible) return
    BottomSheet {
        Text(LocalizedStrings.format("card.payPwd.setup.title"), style = MaterialTheme.typography.titleMedium)
        Text(LocalizedStrings.format("card.payPwd.setup.body"))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onCancel) { Text(LocalizedStrings.format("card.payPwd.setup.cancel")) }
            Button(onClick = onConfirm) { Text(LocalizedStrings.format("card.payPwd.setup.confirm")) }
        }
    }
}

@Composable
private fun BottomSheet(content: @Composable () -> Unit) {
    // The box fills the screen behind the sheet and pushes its content to the bottom centre.
    Box(Modifier.fillMaxSize().background(Color(0x66000000)), contentAlignment = Alignment.BottomCenter) {
        Column(
            Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) { content() }
    }
}
