package app.flows

import com.bribenex.presentation.security.ChangeEmailStore
import kotlinx.coroutines.withContext

/**
 * Sends the code from the state passed in, so later edits don't change this request.
 */
internal suspend fun ChangeEmailOldCodeVerifier(store: ChangeEmailStore, state: ChangeEmailState) {
    val api = store.api
    val code = state.oldCode
    val result = withContext(api.io.ioDispatcher) { api.factory.requestCodeApi.create().oldEmailVerifyCode05(code) }
    store.sendAction(OldCodeVerifyResult(result))
}
