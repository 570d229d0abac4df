/*
 * Waits one second, then sends a countdown tick stamped with analytics.currentEpochMillis().
 */
package app.auth3

import com.bribenex.presentation.auth.ForgotPwdStore

internal suspend fun ForgotPwdStore.resendCooldownCoroutine() {
    kotlinx.coroutines.delay(1_000)
    sendAction(CountdownTickEvent(analytics.currentEpochMillis()))
}
