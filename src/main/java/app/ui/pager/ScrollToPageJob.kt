package app.ui.pager

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Scrolls the list to [targetPage] when it is idle, the page is in range and not already selected.
 */
class ScrollToPageJob(
    private val pagerState: LazyListState,
    private val targetPage: Int,
    private val pageCount: Int,
    private val currentPageState: MutableState<Int>
) {
    /**
     * Skips while a scroll is in progress so it never fights a drag; out-of-range targets are
     * ignored instead of being passed to scrollToItem.
     */
    suspend fun run() {
        val isIdle = !pagerState.isScrollInProgress
        val notCurrent = currentPageState.value != targetPage
        val inRange = targetPage >= 0 && targetPage < pageCount
        
        if (isIdle && notCurrent && inRange) {
            pagerState.scrollToItem(targetPage)
        }
    }
}
