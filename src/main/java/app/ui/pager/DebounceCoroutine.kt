/*
 * Debounces a visibility flag through two Compose states: the flag itself and the time it was last
 * shown, which the hide path reads to enforce the minimum time on screen.
 */
package app.ui.pager

import androidx.compose.runtime.MutableState
import kotlin.time.TimeSource

// Shows only after a 150 ms delay; once shown, stays visible for at least 350 ms.
suspend fun debounceVisibility(
    enabled: Boolean,
    isVisible: MutableState<Boolean>,
    lastToggleTime: MutableState<TimeSource.Monotonic.ValueTimeMark?>,
) {
    if (enabled) {
        if (isVisible.value) return
    } else {
        if (!isVisible.value) return
        val toggled = lastToggleTime.value
        // With no recorded show time, elapsed counts as 350, so the flag hides at once. Shown 100
        // ms ago, it waits 250 ms more before hiding.
        val left = if (toggled != null) {
            toggled.elapsedNow().inWholeMilliseconds
        } else {
            350L
        }
        if (!(left < 350L)) {
            isVisible.value = false
            return
        }
        kotlinx.coroutines.delay(350L - left)
        isVisible.value = false
        return
    }
    // If the coroutine is cancelled during this delay, the flag is never set.
    kotlinx.coroutines.delay(150L)
    val stamp = TimeSource.Monotonic.markNow()
    lastToggleTime.value = stamp
    isVisible.value = true
}
