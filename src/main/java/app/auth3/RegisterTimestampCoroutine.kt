/*
 * Waits one second, then sends a CountdownTick with the current epoch milliseconds.
 */
package app.auth3

import com.bribenex.presentation.auth.RegisterStore
import kotlinx.coroutines.delay

suspend fun RegisterStore.registerTimestampCoroutine() {
    delay(1000L)
    val nowMs = settingsRepository.currentEpochMillis()
    sendAction(CountdownTick(nowMs))
}
