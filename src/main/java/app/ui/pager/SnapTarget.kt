package app.ui.pager

import androidx.compose.foundation.lazy.LazyListState

/**
 * The row a stopped list snaps to: the first visible row, or the next one once more than half of
 * it has scrolled away; [page] while nothing is laid out.
 */
fun snapTargetIndex(state: LazyListState, page: Int): Int {
    val first = state.layoutInfo.visibleItemsInfo.firstOrNull() ?: return page
    val index = if (state.firstVisibleItemScrollOffset > first.size / 2) first.index + 1 else first.index
    return index.coerceAtMost(state.layoutInfo.totalItemsCount - 1)
}
