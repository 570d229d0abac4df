/*
 * Waits one second, then sends one CountdownTickState carrying the timer's current epoch millis.
 */
package app.auth3

import com.bribenex.presentation.auth.DeleteAccountStore
import kotlinx.coroutines.delay

suspend fun resendCooldownTimer(
    store: DeleteAccountStore
) {
    delay(1_000)
    store.sendAction(CountdownTickState(store.timer.currentEpochMillis()))
}
