package app.ui.pager

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * When scrolling stops, scrolls to the row picked by [snapTargetIndex] if the list is not aligned,
 * then reports that row.
 */
class CardPageCollector(
    private val flag: Ref.BooleanRef,
    private val pagerState: LazyListState,
    private val targetPage: Int,
    private val onPageChanged: MutableState<(Int) -> Unit>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val wasScrolling = flag.element
        
        // Acts only on the true-to-false transition, that is, when scrolling has just stopped.
        if (wasScrolling && !value) {
            val page = snapTargetIndex(pagerState, targetPage)
            
            // A nonzero offset means the list rests between rows, so it is snapped. The page is
            // reported either way.
            if (pagerState.firstVisibleItemScrollOffset != 0) {
                pagerState.animateScrollToItem(page)
            }
            onPageChanged.value(page)
        }
        
        // Stored so the next emission can detect the stop transition.
        flag.element = value
    }
}
