/*
 * Measures one lazy-list child at a time. Each child gets constraints bounded on the cross axis
 * and unbounded on the main axis, and the measurement is wrapped in a LazyListItemInfo carrying
 * this factory's layout settings. Every new size is recorded per key in the state's shared info.
 * When an item is larger than its recorded size and no scroll is running, the cached result is
 * dropped and a deferred scroll update is scheduled.
 */
package app.notification

import app.draw.HorizontalBias
import app.draw.VerticalAlignment
import app.geometry.Constraints
import app.lazylayout.MeasureScope
import app.modifier.ModifierUtils
import app.ui.pager.DeliveryMetrics
import app.ui.pager.ViewUtils

class LazyMeasuredItemFactory(
    parentConstraints: Long,
    val isVertical: Boolean,
    val itemProvider: IntervalItemProvider,
    val measureScope: MeasureScope,
    val itemCount: Int,
    val spacing: Int,
    val alignment: HorizontalBias,
    val arrangement: VerticalAlignment,
    val contentPaddingStart: Int,
    val contentPaddingEnd: Int,
    val constraintsPacked: Long,
    val state: LazyListState
) {
    val measuredItemProvider: MeasureScope = measureScope

    /**
     * For a vertical list, width is limited by the parent's maximum width and height is unbounded;
     * a horizontal list gets the reverse.
     */
    val childConstraints: Long = ModifierUtils.packConstraints(
        if (isVertical) Constraints.maxWidth(parentConstraints) else Int.MAX_VALUE,
        if (isVertical) Int.MAX_VALUE else Constraints.maxHeight(parentConstraints),
        5
    )

    companion object {
        fun createMeasuredItem(
            factory: LazyMeasuredItemFactory,
            index: Int
        ): LazyListItemInfo {
            val itemProvider = factory.itemProvider
            val key = itemProvider.key(index)
            val contentType = itemProvider.contentType(index)
            val compose = factory.measuredItemProvider.measureItem(index, factory.childConstraints)
            // The last item gets no trailing spacing, so the gap appears only between items.
            val spacing = if (index == factory.itemCount - 1) 0 else factory.spacing
            val layoutDirection = factory.measureScope.density.layoutDirection
            val newItem = LazyListItemInfo(
                index,
                compose,
                factory.isVertical,
                factory.alignment,
                factory.arrangement,
                layoutDirection,
                factory.contentPaddingStart,
                factory.contentPaddingEnd,
                spacing,
                factory.constraintsPacked,
                key,
                contentType
            )

            val state = factory.state
            val jalderelInfo = ViewUtils.getJalderelInfo(state)
            // An unseen key counts as size 0, so its first measurement takes the growth branch
            // whenever its size is positive.
            val cachedSize = jalderelInfo.itemSizes[key] ?: 0

            // An item grew past its recorded size while no scroll is running
            if (cachedSize < newItem.size) {
                // During an active scroll, only the size is recorded and no update is scheduled.
                if (!state.scrollableState.isScrollInProgress) {
                    ViewUtils.getJalderelInfo(state).lastResult = null
                    DeliveryMetrics.scheduleScrollUpdate(state, updateImmediately = false)
                }
            }

            // The size is stored even when the item shrinks, so the next comparison uses the
            // latest measurement.
            ViewUtils.getJalderelInfo(state).itemSizes[key] = newItem.size

            return newItem
        }
    }
}
