/*
 * Calls api.loadWithValue with the form's newEmail and newCode on api.second's IO dispatcher, then
 * dispatches the outcome wrapped in SubmitResult.
 */
package app.flows

import com.bribenex.presentation.security.ChangeEmailStore
import kotlinx.coroutines.withContext
import app.auth2.loadWithValue

suspend fun changeEmailSubmit(store: ChangeEmailStore, form: ChangeEmailState) {
    val result = withContext(store.api.second.ioDispatcher) {
        store.api.loadWithValue(form.newEmail, form.newCode)
    }
    store.sendAction(SubmitResult(result))
}
