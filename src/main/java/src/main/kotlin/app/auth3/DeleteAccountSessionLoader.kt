/*
 * Runs the status call on the repository's IO dispatcher, then sends a SendCodeResult with its
 * outcome and the timer's current epoch millis.
 */
package app.auth3

import com.bribenex.presentation.auth.DeleteAccountStore
import kotlinx.coroutines.withContext

suspend fun deleteAccountSessionLoader(store: DeleteAccountStore) {
    val outcome = withContext(store.repository.config.ioDispatcher) {
        app.auth6.PaymentStatusCoroutine(store.repository).status()
    }
    store.sendAction(SendCodeResult(outcome, store.timer.currentEpochMillis()))
}
