/*
 * Runs resetPasswordRepo.remoteRequestAll on the repository's IO dispatcher, then dispatches
 * SendCodeResult stamped with logger.nowMs() read after the call returns.
 */
package app.flows

import com.bribenex.presentation.security.PayPasswordStore
import kotlinx.coroutines.withContext

suspend fun payPasswordSendCode(store: PayPasswordStore) {
    val result = withContext(store.resetPasswordRepo.dispatchers.ioDispatcher) {
        store.resetPasswordRepo.remoteRequestAll()
    }
    store.sendAction(SendCodeResult(result, store.logger.nowMs()))
}
