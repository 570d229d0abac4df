/*
 * Waits two seconds, then reports TokenStatus.Unknown with a null second argument to the store's
 * session.
 */
package app.auth3

import app.auth5.TokenStatus
import com.bribenex.presentation.auth.DeleteAccountStore
import kotlinx.coroutines.delay

suspend fun deleteAccountDelayedReset(
    store: DeleteAccountStore
) {
    delay(2_000)
    store.session.onTokenEvent(TokenStatus.Unknown, null)
}
