package app.ui.pager

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.clipboard.AddressValidator
import app.devtools.NetworkLogDetailState
import app.locale.LocalizedStrings
import app.ui.text.AppTheme
import kotlinx.coroutines.CoroutineScope

/**
 * The network log detail's bar action: copies the whole entry (the call, its request and its reply)
 * and reports the outcome in [message]. Nothing is offered while no entry is shown.
 */
@Composable
fun NetworkLogActions(
    scope: CoroutineScope,
    clipboard: AddressValidator,
    state: NetworkLogDetailState,
    message: MutableState<String?>,
) {
    val entry = state.entry ?: return
    TextButton(onClick = {
        val text = buildString {
            append(entry.method).append(' ').append(entry.url).append("\n\n")
            append(entry.request.toLogString)
            entry.statusCode?.let { append("\n\n").append(it) }
            entry.response?.let { append("\n").append(it.toLogString) }
            entry.error?.let { append("\n\n").append(it) }
        }
        val copied = clipboard.copy(text)
        message.value = LocalizedStrings.get(if (copied) "networkLogs.copied" else "networkLogs.copyFailed")
    }) {
        Text(LocalizedStrings.get("networkLogs.copyAll"), color = Color(AppTheme.colors.textPrimary))
    }
}
