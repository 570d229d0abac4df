package app.flows

import com.bribenex.presentation.security.ChangeEmailStore
import kotlinx.coroutines.withContext

/**
 * The request runs on the IO dispatcher; the timestamp is taken after it returns.
 */
internal suspend fun ChangeEmailOldCodeSender(store: ChangeEmailStore) {
    val api = store.api
    val result = withContext(api.io.ioDispatcher) { api.factory.requestCodeApi.create().oldEmailCode04() }
    store.sendAction(OldCodeSendResult(result, store.analytics.now()))
}
