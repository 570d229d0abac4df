/*
 * Holds one measure pass's layout of a lazy list: its visible and positioned items, viewport
 * edges, padding, scroll offset and scroll flags. The MeasureResult interface is delegated to the
 * wrapped result. The secondary constructor builds a result with no items. applyScrollDelta tries
 * to absorb a small scroll by shifting stored item offsets in place. When it returns true, it has
 * changed scrollOffset, scrollDelta, hasScrolled and the item offsets, so the object no longer
 * matches the pass that built it.
 */
package app.notification

import app.flow.ScrollStateHolder
import app.geometry.Density
import app.scope.CoroutineScope
import app.ui.ComposeUtils
import ui.layout.MeasureResult

class LazyListMeasureResult(
    val firstVisibleItem: LazyListItemInfo?,
    var scrollOffset: Int,
    var hasScrolled: Boolean,
    var scrollDelta: Float,
    val measureResult: MeasureResult,
    val maxScrollOffset: Float,
    val isLookahead: Boolean,
    val coroutineScope: CoroutineScope,
    val density: Density,
    val lastVisibleItem: LazyListItemInfo?,
    val visibleItems: List<LazyListItemInfo>,
    val positionedItems: List<LazyListItemInfo>,
    val viewportStartOffset: Int,
    val viewportEndOffset: Int,
    val pinnedItemCount: Int,
    val orientation: ScrollStateHolder,
    val beforeContentPadding: Int,
    val afterContentPadding: Int
) : MeasureResult by measureResult {

    /**
     * Builds a result with no items, zero scroll and no lookahead. Because positionedItems is
     * empty, applyScrollDelta on such a result always returns false.
     */
    constructor(
        measureResult: MeasureResult,
        coroutineScope: CoroutineScope,
        density: Density,
        viewportStartOffset: Int,
        viewportEndOffset: Int,
        orientation: ScrollStateHolder,
        beforeContentPadding: Int,
        afterContentPadding: Int
    ) : this(
        firstVisibleItem = null,
        scrollOffset = 0,
        hasScrolled = false,
        scrollDelta = 0f,
        measureResult = measureResult,
        maxScrollOffset = 0f,
        isLookahead = false,
        coroutineScope = coroutineScope,
        density = density,
        lastVisibleItem = null,
        visibleItems = emptyList(),
        positionedItems = emptyList(),
        viewportStartOffset = viewportStartOffset,
        viewportEndOffset = viewportEndOffset,
        pinnedItemCount = 0,
        orientation = orientation,
        beforeContentPadding = beforeContentPadding,
        afterContentPadding = afterContentPadding
    )

    fun getSize(): Long {
        val mr = measureResult
        // Height goes in as the first argument and width as the second. remeasureWithEstimate
        // unpacks by bit position, so swapping the order would change which dimension it reads.
        return ComposeUtils.packInts(mr.height, mr.width)
    }

    /**
     * Returns false when the delta cannot be absorbed here, and true when it was absorbed or no
     * real item needed moving. The new offset must stay in [0, first item size): with scrollOffset
     * 10 and size 50, delta 15 gives -5 and is rejected, while delta -20 gives 30 and may proceed.
     */
    fun applyScrollDelta(delta: Int): Boolean {
        if (isLookahead || positionedItems.isEmpty()) return false

        val firstRealItem = firstVisibleItem ?: return false

        val newOffset = scrollOffset - delta
        if (newOffset < 0 || newOffset >= firstRealItem.size) return false

        // When every positioned item is a placeholder, this reports success without touching
        // scrollOffset or any item offset.
        if (positionedItems.isEmpty() || positionedItems.all { it.isPlaceholder }) return true

        val firstItem = positionedItems.firstOrNull { !it.isPlaceholder }
        val lastItem = positionedItems.lastOrNull { !it.isPlaceholder }

        if (firstItem == null || lastItem == null) return true

        val currentStart = viewportStartOffset
        val currentEnd = viewportEndOffset

        // Negative deltas are checked against how far the item ends reach past the viewport edges,
        // and positive deltas against the item starts. For example, delta -8 with the first item
        // at offset 0 and size 40, viewport start 0, gives 40; the last item at offset 200 and
        // size 40, viewport end 220, gives 20. The minimum, 20, exceeds 8, so the delta applies.
        val canApply = if (delta < 0) {
            val distanceToFirst = firstItem.offset + firstItem.size - currentStart
            val distanceToLast = lastItem.offset + lastItem.size - currentEnd
            minOf(distanceToFirst, distanceToLast) > -delta
        } else {
            val distanceToFirst = currentStart - firstItem.offset
            val distanceToLast = currentEnd - lastItem.offset
            minOf(distanceToFirst, distanceToLast) > delta
        }

        if (!canApply) return false

        // Subtracts the same delta as the newOffset checked above, so scrollOffset ends up in the
        // validated range.
        scrollOffset -= delta

        // Only visibleItems are shifted, and placeholders keep their offsets.
        visibleItems.forEach { item ->
            if (!item.isPlaceholder) {
                item.offset += delta
                val placeholders = item.placeOffsets
                // Per the check below, odd indices are moved for vertical items and even indices
                // for horizontal ones.
                for (i in placeholders.indices) {
                    // Only the main-axis coordinates of the packed offsets move
                    if ((item.isVertical && i % 2 == 1) || (!item.isVertical && i % 2 == 0)) {
                        placeholders[i] += delta
                    }
                }
            }
        }

        // Keeps only this latest delta, not a running total. LazyListState.applyMeasureResult
        // subtracts it from remainingScrollDelta.
        scrollDelta = delta.toFloat()

        // Only a positive delta sets the flag, and nothing here clears it. LazyListState publishes
        // it as canScrollForwardState.
        if (!hasScrolled && delta > 0) {
            hasScrolled = true
        }

        return true
    }
}
