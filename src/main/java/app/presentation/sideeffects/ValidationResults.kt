package app.presentation.sideeffects

import androidx.compose.runtime.MutableState
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.txn.state.ToastEvent
import app.txn.state.ToastState

/** A failed list call as the page's message: the text for its code, else the server's. */
fun handleValidationResult(event: ToastEvent, message: MutableState<String?>) {
    message.value = ErrorResolver.resolve(event.code, event.msg, LocalizedStrings::get)
}

/** A failed detail call as the page's message, likewise. */
fun handleValidationResult(event: ToastState, message: MutableState<String?>) {
    message.value = ErrorResolver.resolve(event.code, event.msg, LocalizedStrings::get)
}
