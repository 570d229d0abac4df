/*
 * Queries through sessionApi on its configured I/O dispatcher with the form's email and new
 * password, then hands the outcome back to the store as a SubmitResultEvent.
 */
package app.auth3

import app.auth6.QueryCardCoroutine
import com.bribenex.presentation.auth.ForgotPwdStore
import kotlinx.coroutines.withContext

internal suspend fun ForgotPwdStore.forgotPwdResendCoroutine(form: ForgotPwdState) {
    val result = withContext(sessionApi.config.ioDispatcher) {
        QueryCardCoroutine(sessionApi, form.email, form.newPassword).query()
    }
    sendAction(SubmitResultEvent(result))
}
