/*
 * Runs the query call with the state's password and reason on the repository's IO dispatcher, then
 * sends the outcome back as a SubmitResult.
 */
package app.auth3

import com.bribenex.presentation.auth.DeleteAccountStore
import kotlinx.coroutines.withContext

suspend fun deleteAccountSubmitter(
    store: DeleteAccountStore,
    state: DeleteAccountState
) {
    val outcome = withContext(store.repository.config.ioDispatcher) {
        app.auth6.PaymentQueryCoroutine(store.repository, state.password, state.reason).query()
    }
    store.sendAction(SubmitResult(outcome))
}
