/*
 * Gives the beyond-bounds layout logic an item range based on a list state. The placed range is
 * the visible range widened by beyondBoundsCount on each side and clamped to valid indices.
 */
package app.notification

import lazylayout.BeyondBoundsState

import runtime.IntState

class ErrorWrapper(val state: ListState, val beyondBoundsCount: Int) : BeyondBoundsState {
    override fun getItemCount(): Int = state.layoutInfo.totalItemsCount

    /**
     * last() throws when no item is visible, so this needs at least one visible item. Example:
     * last visible index 8, beyondBoundsCount 2, total 10 gives min(9, 10) = 9.
     */
    override fun getLastPlacedIndex(): Int {
        val lastItem = (state.layoutInfo.visibleItemsInfo as List<VisibleItemInfo>).last()
        return Math.min(getItemCount() - 1, lastItem.index + beyondBoundsCount)
    }

    override fun hasVisibleItems(): Boolean = !(state.layoutInfo.visibleItemsInfo as Collection<*>).isEmpty()

    override fun remeasure() {
        // When the state has no remeasurement yet, the request is ignored.
        val remeasurement = state.remeasurement
        if (remeasurement != null) {
            remeasurement.forceRemeasure()
        }
    }

    override fun getFirstPlacedIndex(): Int {
        // Example: first visible index 3 with beyondBoundsCount 5 gives max(0, -2) = 0.
        return Math.max(0, (state.scrollPosition.indexState as IntState).intValue - beyondBoundsCount)
    }
}
