/*
 * Runs the detail call with the state's code on the repository's IO dispatcher, then sends its
 * outcome to the store as a CodeVerifyResult.
 */
package app.auth3

import com.bribenex.presentation.auth.DeleteAccountStore
import kotlinx.coroutines.withContext

suspend fun deleteAccountCodeVerifier(
    store: DeleteAccountStore,
    state: DeleteAccountState
) {
    val outcome = withContext(store.repository.config.ioDispatcher) {
        app.auth6.PaymentDetailCoroutine(store.repository, state.code).detail()
    }
    store.sendAction(CodeVerifyResult(outcome))
}
