/*
 * Looks up the form's email and code through verificationRepository on its I/O dispatcher and
 * hands the result back to the store as a CodeVerifyResultAction.
 */
package app.auth3

import app.auth6.trimmedLookupWithValueSuspend
import com.bribenex.presentation.auth.RegisterStore
import kotlinx.coroutines.withContext

internal suspend fun RegisterStore.registerVerifyCodeCoroutine(form: RegisterState) {
    val result = withContext(verificationRepository.config.ioDispatcher) {
        verificationRepository.trimmedLookupWithValueSuspend(form.email, form.code)
    }
    sendAction(CodeVerifyResultAction(result))
}
