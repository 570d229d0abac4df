package app.presentation.sideeffects

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

class ScrollEndEffect(private val enabled: Boolean, private val scrollState: LazyListState, private val onEnd: () -> Unit) {
    // Calls onEnd once the list can no longer scroll forward.
    suspend fun run() {
        // Returns at once when disabled. snapshotFlow emits only changed values, so onEnd fires
        // each time the list reaches its end.
        if (enabled) snapshotFlow { scrollState.canScrollForward }.collect { if (!it) onEnd() }
    }
}
