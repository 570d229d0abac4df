/*
 * After a two-second wait, reports an Unknown token status with no payload to the session.
 */
package app.auth3

import app.auth5.TokenStatus
import com.bribenex.presentation.auth.ChangeLoginPasswordStore

internal suspend fun ChangeLoginPasswordStore.unknownOutcomeCoroutine() {
    kotlinx.coroutines.delay(2_000)
    session.onTokenEvent(TokenStatus.Unknown, null)
}
