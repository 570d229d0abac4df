/*
 * Shows the pay-password step that comes before the card's data page. The screen collects the
 * store's state and runs cardSensitiveLoader once per store, which can write the message shown at
 * the bottom. It sends the typed password only when the button is tapped. Once the state carries a
 * webSpec, the screen navigates to the web route and sends Dismiss to the store.
 */
package app.sensitive

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.auth8.ComposeUtils.extractDigits
import app.auth8.ComposeUtils.isSixDigits
import app.card2.Dismiss
import app.card2.SubmitPayPwd
import app.locale.LocalizedStrings
import app.ui.ComposeUtils
import app.cards.cardSensitiveLoader
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.card.CardSensitiveStore
import navigation.AccountStore

/**
 * The card-data page: the pay password, then the card's data page opens in the secure web page
 * (no screenshots, limited to the origin the server allows, for as long as the server says).
 */
@Composable
fun CardSensitiveScreen(store: CardSensitiveStore, navigator: AccountStore) {
    val state by store.state.collectAsState()
    // The password stays in this screen's local state and is handed to the store only on submit.
    val payPwd = remember { mutableStateOf("") }
    val message = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(store) { cardSensitiveLoader(store, message) }
    val spec = state.webSpec
    // Keyed on spec: each change to a non-null spec navigates once and then sends Dismiss, and a
    // null spec does nothing. The effect does not rerun while spec stays equal.
    LaunchedEffect(spec) {
        if (spec != null) {
            navigator.navigate(Route.Web(spec))
            store.sendAction(Dismiss)
        }
    }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { navigator.back() }) { Text(LocalizedStrings.format("card.action.back")) }
            Text(LocalizedStrings.format("card.sensitive.title"), style = MaterialTheme.typography.titleLarge)
        }
        Text(LocalizedStrings.format("card.sensitive.intro"))
        Text(LocalizedStrings.format("card.sensitive.noScreenshot"))
        // Every edit passes through extractDigits before it is stored, so typed or pasted
        // non-digits are dropped.
        OutlinedTextField(
            value = payPwd.value,
            onValueChange = { payPwd.value = extractDigits(it) },
            label = { Text(LocalizedStrings.format("card.detail.payPwdHint")) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            modifier = Modifier.fillMaxWidth(),
        )
        // An inline error appears only when errorCode is set and the helper returns text for it.
        // For other codes, nothing is shown here.
        val inline = state.errorCode?.let { ComposeUtils.inlineErrorMessageOrNull(it, state.errorMsg) }
        if (inline != null) Text(inline, color = MaterialTheme.colorScheme.error)
        // The button is enabled only when no verification is running and isSixDigits accepts the
        // current input.
        Button(
            onClick = { store.sendAction(SubmitPayPwd(payPwd.value)) },
            enabled = !state.verifying && isSixDigits(payPwd.value),
        ) { Text(LocalizedStrings.format("card.sensitive.submit")) }
        // The loader's message is shown below the button in the primary colour and stays until the
        // message changes.
        message.value?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
    }
}
