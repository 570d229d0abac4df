/*
 * Holds two actions, selected by kind, that both return Unit. Kind 0 handles the end of a drag on
 * a paged scroller. When the pager state is a SnapLayoutManager and the drag is not pushing past
 * either end, it clears the manager's animation and drag state and cancels the running scroll job.
 * It then picks a target page at most one page from a base page, chosen by fling direction, and
 * animates the scroll view to that page's offset with a spring. Kind 1 fills a lazy list scope
 * with item entries, either sorted and grouped under header rows or in the given order.
 */
package ui.layout

import app.list.HeaderContent
import app.sort.SortKeySelector
import app.theme.HeaderStyle
import app.ui.pager.ItemContent
import app.ui.ItemHolder
import app.ui.PagerScrollUtils
import app.view.ScrollEndParams
import app.view.SpringAnimation
import kotlin.math.roundToInt
import ui.foundation.ScrollDirection
import ui.foundation.ScrollableState
import app.notification.IntervalListScope
import ui.pager.BaseListLayout
import ui.pager.PageItem
import ui.pager.ScrollCancellation
import app.scroll.SnapLayoutManager
import ui.runtime.ComposableLambda
import ui.scroll.ScrollerState
import ui.state.IntState
import ui.unit.IntSizeSupport

class ScrollAction : Function1<Any?, Any?> {
    /**
     * For kind 0, items, state and block hold a ScrollerState, a ScrollableState and a
     * ScrollDirection. For kind 1, they hold an ItemHolder list, a HeaderStyle and the per-item
     * action.
     */
    val kind: Int
    val flag: Boolean
    val items: Any?
    val state: Any?
    val block: Any?
    constructor(items: ScrollerState, flag: Boolean, state: ScrollableState, mode: ScrollDirection) {
        this.kind = 0
        this.items = items
        this.flag = flag
        this.state = state
        this.block = mode
    }

    constructor(flag: Boolean, items: List<*>, state: HeaderStyle, block: Function1<Any?, Any?>) {
        this.kind = 1
        this.flag = flag
        this.items = items
        this.state = state
        this.block = block
    }

    override fun invoke(mode: Any?): Any? {
        val chain = Unit
        val stateObj = this.state
        val blockObj = this.block
        val flag = this.flag
        val items = this.items
        when (this.kind) {
            0 -> {
                val info = mode as ScrollEndParams
                val holder = items as ScrollerState
                val pageWidth = holder.viewportSize()
                // pageHeight holds the density. Every offset from the end params is multiplied by
                // it to get pixels.
                val pageHeight = holder.density()
                val offsetX = info.offsetX * pageHeight
                val offsetY = info.offsetY * pageHeight
                val targetX = info.targetOffsetX * pageHeight
                val targetY = info.targetOffsetY * pageHeight
                // flag selects the vertical axis. targetPage is the current pixel offset on that
                // axis, and nextPage below is the fling's target offset.
                val targetPage = if (flag) offsetY.toInt() else offsetX.toInt()
                val manager = stateObj as ScrollableState
                // A state that is not a SnapLayoutManager gets no settling; the action just
                // returns.
                if (manager is SnapLayoutManager) {
                    val nextPage = if (flag) targetY.toInt() else targetX.toInt()
                    // maxPages is the largest scroll offset: content size minus viewport size.
                    val maxPages = holder.contentSize() - pageWidth
                    val horizontalAllowed = PagerScrollUtils.isAtStart(manager)
                    val verticalAllowed = PagerScrollUtils.isAtEnd(manager)
                    // A drag counts as under- or overscroll when it sits at or past an edge, the
                    // manager reports being at that edge, and the target moves no further inward.
                    // For example, offset 0 with a target of -40 at the start skips snapping.
                    val isUnderscroll = targetPage <= 0 && horizontalAllowed && nextPage <= targetPage
                    val isOverscroll = targetPage >= maxPages && verticalAllowed && nextPage >= targetPage
                    if (!isUnderscroll && !isOverscroll) {
                        // Animation and drag state are reset and the pending scroll job is
                        // cancelled before a new target is chosen.
                        manager.isAnimating = false
                        manager.animationStart = 0
                        manager.animationTarget = 0
                        manager.animationJob = null
                        manager.targetPage = -1
                        manager.settledOffset = 0
                        manager.isDragging = false
                        manager.isSettling = false
                        PagerScrollUtils.scrollerOf(manager)
                        val pendingAnim = PagerScrollUtils.scrollerOf(manager).scrollJob
                        pendingAnim?.cancel(ScrollCancellation.instance)

                        val physicalItems = manager.pageSize()
                        // The page stride is page size plus spacing. When it is 0, no page is
                        // computed and nothing else happens.
                        val virtualItems = (manager.layoutInfoState.value as BaseListLayout).spacing + physicalItems
                        if (virtualItems != 0) {
                            // estimatedScroll is the page the scroller offset falls on, rounded.
                            // For example, offset 1530 with stride 500 gives 3 (from 3.06).
                            // leftScroll is the current page minus that value.
                            val estimatedScroll = (PagerScrollUtils.scrollerOf(manager).scrollOffset().toFloat() / virtualItems).roundToInt()
                            val leftScroll = manager.currentPage - estimatedScroll
                            // Velocity is negated, so a positive fling velocity gives a negative
                            // delta and therefore a step of +1.
                            val scrollDelta = if (blockObj == ScrollDirection.Horizontal) -info.velocityX else -info.velocityY

                            // Page step: +1 for a negative delta, -1 for a positive one, 0 otherwise
                            val nextEdgeTarget = when {
                                scrollDelta < 0f -> 1
                                scrollDelta > 0f -> -1
                                else -> 0
                            }
                            val anchorIndex = manager.pageIndexState.previousPage as Int?
                            val gridManager = manager.pageIndexState.pageState as IntState
                            // The base page is normally pageState. When pageState is already ahead
                            // in the fling direction, the current page is used instead. When
                            // flinging back and the previous page lies above pageState, the
                            // previous page is used.
                            val approxVisibleIdx: Int = when {
                                nextEdgeTarget > 0 && gridManager.intValue() > manager.currentPage -> manager.currentPage
                                nextEdgeTarget < 0 && gridManager.intValue() < manager.currentPage -> manager.currentPage
                                nextEdgeTarget < 0 && anchorIndex != null && anchorIndex.toInt() > gridManager.intValue() -> anchorIndex.toInt()
                                else -> gridManager.intValue()
                            }
                            // The candidate is base plus step, or pageState when the step is 0,
                            // clamped to 0..lastPageIndex. For example, base 4 with step +1 and
                            // last index 4 gives 4.
                            var rawIndex: Int = (if (nextEdgeTarget == 0) gridManager.intValue() else nextEdgeTarget + approxVisibleIdx)
                                .coerceIn(0, manager.lastPageIndex())
                            // With zero velocity, the candidate is replaced by pageState outright.
                            if (scrollDelta == 0f) {
                                rawIndex = gridManager.intValue()
                            } else {
                                manager.pageSize()
                                val totalWindowItems = (manager.layoutInfoState.value as BaseListLayout).spacing
                                // At most one page away from the starting page
                                val lowerBound = if ((approxVisibleIdx.toLong() - 1L) < 0L) 0L else (approxVisibleIdx.toLong() - 1L)
                                // The bounds are computed in Long and capped at Int.MAX_VALUE so
                                // that base + 1 cannot overflow.
                                val upperBound = if ((1L + approxVisibleIdx.toLong()) > 2147483647L) 2147483647L else (1L + approxVisibleIdx.toLong())
                                rawIndex = rawIndex.coerceIn(lowerBound.toInt(), upperBound.toInt())
                                    .coerceIn(0, manager.lastPageIndex())
                            }
                            val pagerLayout = PagerScrollUtils.scrollerOf(manager)
                            val currentState = manager.layoutInfo()
                            // Only a BaseListLayout can supply visible items; with any other
                            // layout, no scroll is issued.
                            val activeLayoutState = if (currentState is BaseListLayout) currentState else null
                            activeLayoutState?.let {
                                // The target page is searched for among the visible, before and
                                // after items so that its real laid-out offset can be used.
                                val visibleItems = ((it.visibleItems as Collection<Any?>) + it.beforeItems + it.afterItems)
                                    .filter { item -> (item as PageItem).index == rawIndex }
                                val hitItem = visibleItems.firstOrNull() as PageItem?
                                val density = pagerLayout.density()
                                val currentOffset = pagerLayout.currentOffset.toInt()
                                val direction = it.orientation
                                IntSizeSupport.zero
                                // The layout's viewport size is a packed Long: width in the high
                                // 32 bits and height in the low 32 bits. The half for the main
                                // axis is taken.
                                val totalSpan = if (direction == ScrollDirection.Horizontal) (it.viewportSize() shr 32).toInt() else (it.viewportSize() and 0xFFFFFFFFL).toInt()
                                val summedWindow = pagerLayout.viewportSize()
                                // If both viewport sizes are known and differ by more than 1
                                // pixel, the snap is abandoned and the action returns.
                                if (summedWindow > 0 && totalSpan > 0 && Math.abs(totalSpan - summedWindow) > 1) return chain
                                val availableExtent = pagerLayout.contentSize() - pagerLayout.viewportSize()
                                // A laid-out item's offset is relative to the current position, so
                                // adding currentOffset makes it absolute. When the item is not
                                // found, the manager's computed page offset is used.
                                val hitOffset = hitItem?.let { hit -> currentOffset + hit.offset }
                                val pageOffset = manager.offsetForPage(rawIndex)
                                val visualTarget = hitOffset ?: pageOffset
                                // The target is clamped to 0..(content - viewport). For example,
                                // 2400 with content 3000 and viewport 1000 becomes 2000.
                                val clampedVisualTarget = Math.min(visualTarget, availableExtent).let { w -> if (w < 0) 0 else w }
                                // The manager records the item key, pixel target, page and
                                // leftScroll before the animation starts.
                                manager.scrollToPage(hitItem?.key, clampedVisualTarget, rawIndex, leftScroll)
                                // The spring starts from the raw fling velocity on the pager's
                                // axis.
                                val smoothSpec = SpringAnimation(1.0f, if (blockObj == ScrollDirection.Horizontal) info.velocityX else info.velocityY, 300)
                                // Dividing by density undoes the pixel scaling applied to the
                                // incoming offsets.
                                val finalDelta = clampedVisualTarget.toFloat() / density
                                if (blockObj == ScrollDirection.Horizontal) pagerLayout.scrollView?.setContentOffset(finalDelta, 0.0f, true, smoothSpec)
                                else pagerLayout.scrollView?.setContentOffset(0.0f, finalDelta, true, smoothSpec)
                            }
                        }
                    }
                }
                return chain
            }
            else -> {
                // Each entry is added to the scope with a string key and the value 2.
                val scope = mode as IntervalListScope
                val list = items as List<ItemHolder>
                val action = blockObj as Function1<Any?, Any?>
                if (flag) {
                    // Sorted items, grouped by group key, each group under its own header item
                    val sortedItems = list.sortedWith(compareBy<ItemHolder>(SortKeySelector(2), SortKeySelector(3)))
                    val grouped = sortedItems.groupBy { it.groupKey }
                    grouped.forEach { (key, valList) ->
                        val headerKey = "header-${key}"
                        val header = HeaderContent(stateObj as HeaderStyle, key)
                        IntervalListScope.addItem(scope, headerKey, ComposableLambda(header, true, 1542338789), 2)
                        for (item in valList) {
                            val childKey = "${item.groupKey}-${item.kind}-${item.id}"
                            IntervalListScope.addItem(scope, childKey, ComposableLambda(
                                ItemContent(item, action, 0),
                                true,
                                -625001247
                            ), 2)
                        }
                    }
                } else {
                    // Ungrouped mode keeps the list order, uses 'kind-id' keys such as '2-17', and
                    // builds ItemContent in mode 1 instead of mode 0.
                    for (item in list) {
                        val childKey = "${item.kind}-${item.id}"
                        IntervalListScope.addItem(scope, childKey, ComposableLambda(
                            ItemContent(item, action, 1),
                            true,
                            247949519
                        ), 2)
                    }
                }
                return chain
            }
        }
    }
}
