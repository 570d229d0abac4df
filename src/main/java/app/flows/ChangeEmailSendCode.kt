/*
 * Calls api.loadByKey with the form's newEmail on api.second's IO dispatcher, then dispatches
 * NewCodeSendResult with analytics.currentEpochMillis() read after the call.
 */
package app.flows

import com.bribenex.presentation.security.ChangeEmailStore
import kotlinx.coroutines.withContext
import app.auth2.loadByKey

suspend fun changeEmailSendCode(store: ChangeEmailStore, form: ChangeEmailState) {
    val result = withContext(store.api.second.ioDispatcher) {
        store.api.loadByKey(form.newEmail)
    }
    store.sendAction(NewCodeSendResult(result, store.analytics.currentEpochMillis()))
}
