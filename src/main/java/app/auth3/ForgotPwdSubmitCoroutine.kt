/*
 * Looks up the form's email and code through codeApi on its I/O dispatcher and reports the outcome
 * to the store as a CodeVerifyResultEvent.
 */
package app.auth3

import app.auth6.trimmedLookupWithValueSuspendAlt
import com.bribenex.presentation.auth.ForgotPwdStore
import kotlinx.coroutines.withContext

internal suspend fun ForgotPwdStore.forgotPwdSubmitCoroutine(form: ForgotPwdState) {
    val result = withContext(codeApi.config.ioDispatcher) {
        codeApi.trimmedLookupWithValueSuspendAlt(form.email, form.code)
    }
    sendAction(CodeVerifyResultEvent(result))
}
