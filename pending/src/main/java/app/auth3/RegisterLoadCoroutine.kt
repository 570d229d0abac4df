package app.auth3

import com.bribenex.presentation.auth.RegisterStore
import kotlinx.coroutines.withContext

suspend fun RegisterStore.registerLoadCoroutine(input: RegisterLoadInput) {
    // Runs on the repository IO dispatcher; nowMs is read only afterwards.
    val result = withContext(registerRepository.config.ioDispatcher) {
        unbindCardCoroutine(registerRepository, input.email)
    }
    val nowMs = settingsRepository.nowMs()
    sendAction(SendCodeResultAction(result, nowMs))
}
