/*
 * Runs the change-password request on the repository's I/O dispatcher with the form's old and new
 * passwords, then feeds the result back to the store as a SubmitResult2 action.
 */
package app.auth3

import app.auth6.PaymentRequestCoroutine
import com.bribenex.presentation.auth.ChangeLoginPasswordStore
import kotlinx.coroutines.withContext

internal suspend fun ChangeLoginPasswordStore.changeLoginPasswordSubmitCoroutine(form: ChangeLoginPasswordState) {
    val result = withContext(repository.config.ioDispatcher) {
        app.auth6.PaymentRequestCoroutine(repository, form.oldPassword, form.newPassword).request()
    }
    sendAction(SubmitResult2(result))
}
