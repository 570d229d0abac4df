/*
 * Calls reportBinding on the store's logout API and, after it returns, sends
 * LogoutAction.LoggedOut.
 */
package app.auth3

import authflow.LogoutAction
import com.bribenex.presentation.auth.LogoutStore

internal suspend fun logoutAfterDelay(
    store: LogoutStore
) {
    store.logoutApi.reportBinding()
    store.sendAction(LogoutAction.LoggedOut)
}
