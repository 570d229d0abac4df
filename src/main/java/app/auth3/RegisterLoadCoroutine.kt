/*
 * Runs UnbindCardCoroutine for the form's email on the IO dispatcher, then reports its Result
 * stamped with the current time.
 */
package app.auth3

import app.auth6.UnbindCardCoroutine
import com.bribenex.presentation.auth.RegisterStore
import kotlinx.coroutines.withContext

suspend fun RegisterStore.registerLoadCoroutine(input: RegisterState) {
    val result = withContext(registerRepository.config.ioDispatcher) {
        UnbindCardCoroutine(registerRepository, input.email).unbind()
    }
    // The time is read after the call returns, so it marks completion.
    val nowMs = settingsRepository.currentEpochMillis()
    sendAction(SendCodeResultAction(result, nowMs))
}
