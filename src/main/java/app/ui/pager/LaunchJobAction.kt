/*
 * Suspending action that waits 600 ms, then hides visibleState unless loadingState is still true.
 * If the coroutine is cancelled during the delay, the check never runs.
 */
package app.ui.pager

import androidx.compose.runtime.MutableState as MutableStateHolder
import kotlinx.coroutines.delay

class DismissAfterDelay(
    private val loadingState: MutableStateHolder<Boolean>,
    private val visibleState: MutableStateHolder<Boolean>
) {
    suspend operator fun invoke() {
        delay(600L)
        if (!loadingState.value) {
            visibleState.value = false
        }
    }
}
