/*
 * Runs api.loadAll on the API's IO dispatcher, then dispatches the result as OldCodeSendResult
 * back on the caller's context, stamped with analytics' current epoch millis.
 */
package app.flows

import com.bribenex.presentation.security.ChangeEmailStore
import kotlinx.coroutines.withContext
import app.auth2.loadAll

internal suspend fun ChangeEmailOldCodeSender(store: ChangeEmailStore) {
    val api = store.api
    val result = withContext(api.second.ioDispatcher) { api.loadAll() }
    store.sendAction(OldCodeSendResult(result, store.analytics.currentEpochMillis()))
}
