/*
 * Waits two seconds, then reports TokenStatus.Unknown with a null second argument to the store's
 * tokenStore.
 */
package app.flows

import app.auth5.TokenStatus
import com.bribenex.presentation.security.ChangeEmailStore
import kotlinx.coroutines.delay

internal suspend fun ChangeEmailDelayedReset(store: ChangeEmailStore) {
    delay(2000)
    store.tokenStore.onTokenEvent(TokenStatus.Unknown, null)
}
