/*
 * Sends the form's email, password and protocol agreement through codeRepository on its I/O
 * dispatcher, then reports the result to the store as a RegisterResultAction.
 */
package app.auth3

import app.auth6.BindCardCoroutine
import com.bribenex.presentation.auth.RegisterStore
import kotlinx.coroutines.withContext

internal suspend fun RegisterStore.registerSubmitCoroutine(form: RegisterState) {
    val result = withContext(codeRepository.config.ioDispatcher) {
        BindCardCoroutine(codeRepository, form.email, form.password, form.protocolAgreed).bind()
    }
    sendAction(RegisterResultAction(result))
}
