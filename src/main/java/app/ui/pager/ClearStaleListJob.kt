package app.ui.pager

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Keeps the first non-empty list while useDefault holds, and clears it 950 ms after it turns
 * false.
 */
suspend fun ClearStaleListJob(useDefault: Boolean, items: List<DonutSlice>, listState: MutableState<List<DonutSlice>?>) {
    if (useDefault) {
        // Later item changes and empty lists never overwrite a stored list.
        if (listState.value == null) { if (items.isNotEmpty()) listState.value = items }
    } else {
        // If the coroutine is cancelled during the delay, the list is kept.
        if (listState.value != null) { delay(950); listState.value = null }
    }
}
