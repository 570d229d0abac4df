/*
 * Takes oldCode from the passed state snapshot, so later edits are not seen, runs api.loadByName
 * with it on the IO dispatcher, and dispatches the result as an untimestamped OldCodeVerifyResult.
 */
package app.flows

import com.bribenex.presentation.security.ChangeEmailStore
import kotlinx.coroutines.withContext
import app.auth2.loadByName

internal suspend fun ChangeEmailOldCodeVerifier(store: ChangeEmailStore, state: ChangeEmailState) {
    val api = store.api
    val code = state.oldCode
    val result = withContext(api.second.ioDispatcher) { api.loadByName(code) }
    store.sendAction(OldCodeVerifyResult(result))
}
