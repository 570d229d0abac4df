/*
 * Decrements remainingState once a second until it reaches zero, then calls onComplete. A start
 * value of zero or below completes immediately.
 */
package app.cards

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun countdownTimerJob(
    onComplete: () -> Unit,
    remainingState: MutableState<Int>,
) {
    while (remainingState.value > 0) {
        delay(1000)
        remainingState.value = remainingState.value - 1
    }
    onComplete()
}
