/*
 * Turns the list's scroll-in-progress state into a flow of distinct booleans and hands each value
 * to a CardPageCollector, which snaps to a row and reports it when scrolling stops.
 */
package app.ui.pager

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Watches the list's scrolling state and hands each change to [CardPageCollector].
 */
class CollectPagesJob(
    private val pagerState: LazyListState,
    private val pageIndex: Int,
    private val onPage: MutableState<(Int) -> Unit>
) {
    suspend fun run() {
        // The flag starts false and is shared with the collector across emissions, so the first
        // value never triggers a snap.
        val flag = Ref.BooleanRef()
        val flow: Flow<Boolean> = snapshotFlow { pagerState.isScrollInProgress }.distinctUntilChanged()
        val collector: FlowCollector<Boolean> = CardPageCollector(flag, pagerState, pageIndex, onPage)
        
        // Suspends for as long as the calling coroutine stays active.
        flow.collect(collector)
    }
}
