/*
 * Keeps the scroll state of a lazy list: the first-item anchor in prefetchState, the latest
 * measure result in layoutInfoState, and observable can-scroll flags. Each scroll goes through
 * scrollableState, which passes the distance to scrollPositionBuffer and then asks the attached
 * LayoutNode to remeasure. The measure pass then hands its result to applyMeasureResult, which
 * publishes the result, updates the anchor and flags, and may start a spring animation.
 * scrollToItem and the companion helpers move the anchor directly and schedule an update, and
 * performFling runs scroll blocks while holding mutatorMutex.
 */
package app.notification

import app.animation.AnimationState
import app.animation.AnimationVector
import app.animation.Animations
import app.auth8.JalderelViewUtils
import app.channels.ChannelFactory
import app.coroutines.CoroutineBuilders
import app.di.DefinitionFactory4
import app.flow.ScrollStateHolder
import app.flow.ScrollableBehavior
import app.jalderel.bridge.LayoutNode
import app.layout.BlockRef
import app.layout.IntrinsicSizes
import app.layout.LambdaFactory
import app.lazylayout.ItemScroller
import app.lazylayout.LayoutRegistry
import app.lazylayout.ScrollLock
import app.loading.PositionMetrics
import app.snapshot.SnapshotScope
import app.state.ComposeHelper
import app.state.EmptyComposerKey
import app.state.MutableState
import app.state.MutableStateHolder
import app.ui.pager.DeliveryMetrics
import app.ui.pager.ViewUtils
import app.ui.pager.wrapFlow
import app.ui5.MutatePriority
import input.pointer.PrefetchState

class LazyListState(
    initialFirstVisibleItemIndex: Int,
    initialFirstVisibleItemScrollOffset: Int
) : ScrollableBehavior {

    override val state: IntrinsicSizes = BlockRef(0.0f, 0.0f, 0.0f, 0.0f)

    /**
     * Mirrors canScrollForwardState, which applyMeasureResult copies from result.hasScrolled. It
     * therefore stays false until some measure result reports a positive scroll delta.
     */
    override val isEnabled: Boolean
        get() = canScrollForwardState.value

    /**
     * Seeded with the constructor's first index and offset. applyMeasureResult and scrollToItem
     * later rewrite the anchor held here.
     */
    val prefetchState = PrefetchState(
        initialFirstVisibleItemIndex,
        initialFirstVisibleItemScrollOffset
    )

    /**
     * Points the params back at this state; remeasureWithEstimate passes this object to
     * ItemScroller.scrollTo.
     */
    val scrollPosition = NotificationParams().apply {
        this.target = this@LazyListState
    }

    /**
     * Holds NavigationFactory.initialResult until the first applyMeasureResult call replaces it.
     * getLayoutInfo and scrollToItem read from here.
     */
    val layoutInfoState: MutableState<LazyListMeasureResult> =
        ComposeHelper.createState(
            initialState = NavigationFactory.initialResult,
            policy = EmptyComposerKey.layoutPolicy
        )

    init {
        // Return value is not used
        ChannelFactory.create(16, 1)
    }

    // Animation state for scroll-related animations
    var animationState: AnimationState = AnimationState(
        Animations.floatConverter,
        0f,
        Animations.floatConverter.toVector.invoke(0f) as AnimationVector,
        Long.MIN_VALUE,
        Long.MIN_VALUE,
        false
    )

    // Current remeasurement node
    var remeasurement: LayoutNode? = null

    // Pending measure result for deferred application
    var deferredMeasureResult: LazyListMeasureResult? = null

    // Flag indicating if there's a pending deferred update
    var deferredUpdate = false

    // Accumulated negative scroll deltas of applied measure results
    var remainingScrollDelta = 0f

    val stateObserver = StateObserver(this, 0)

    /**
     * Locked around every performFling, so scroll blocks started through it run one at a time.
     */
    val mutatorMutex = ScrollLock()

    /**
     * Receives every scroll distance from scrollableState; its onItemScrolled result is what a
     * scroll reports as consumed.
     */
    val scrollPositionBuffer = NotificationParams(7)

    val layoutRegistry = LayoutRegistry()

    val remeasureNeeded = JalderelViewUtils.defaultUnitState()

    // Can scroll forward state
    val canScrollForwardState: MutableState<Boolean> =
        ComposeHelper.createState(false, EmptyComposerKey.flagPolicy)

    // Can scroll backward state
    val canScrollBackwardState: MutableState<Boolean> =
        ComposeHelper.createState(false, EmptyComposerKey.flagPolicy)

    val scrollToIndexRequest = JalderelViewUtils.defaultUnitState()

    /**
     * Scrollable state wrapper for scroll operations.
     * Provides actual scrolling capability for the lazy list.
     */
    val scrollableState = PositionMetrics { distance ->
        val applied = scrollPositionBuffer.onItemScrolled(distance)

        // A remeasure is requested after every scroll step, even when nothing was applied. Nothing
        // happens while remeasurement is null.
        remeasurement?.requestRemeasure()

        applied
    }

    override fun scrollBy(value: Float): Float {
        return scrollableState.scrollBy(value)
    }

    override suspend fun performFling(
        mutatePriority: MutatePriority,
        block: Function2<Any?, Any?, Any?>
    ) {
        // The lock is taken before the try, so the finally only unlocks a lock that was acquired.
        // An exception thrown by the block still releases it.
        mutatorMutex.lock()
        try {
            scrollableState.scroll(mutatePriority, block)
        } finally {
            mutatorMutex.unlock()
        }
    }

    /**
     * Stores the latest measurement result in this state.
     *
     * Updates the scroll flags, the current layout info and [prefetchState], and starts the
     * settle animation when the result overshoots.
     *
     * @param result The measurement result containing the latest layout geometry and item positions.
     * @param forceApply When false and an earlier call passed true, the result is only kept in
     *          [deferredMeasureResult]. When true, the settle animation may be started.
     * @param updateOffsetOnly When true, only the scroll offset is written to [prefetchState];
     *          otherwise the anchor key and position are updated.
     */
    fun applyMeasureResult(result: LazyListMeasureResult, forceApply: Boolean, updateOffsetOnly: Boolean) {
        // Once any call has passed forceApply, deferredUpdate stays true, because nothing here
        // clears it. From then on, each non-forced call only overwrites deferredMeasureResult, so
        // only the newest deferred result is kept.
        if (!forceApply && this.deferredUpdate) {
            this.deferredMeasureResult = result
            return
        }
        if (forceApply) {
            this.deferredUpdate = true
        }
        val firstVisibleItem = result.firstVisibleItem
        // Backward scrolling counts as possible unless the list sits at item 0 with offset 0, and
        // a null first item counts as index 0. Index 0 with offset 12 gives true.
        val canScrollBackward = (firstVisibleItem?.index ?: 0) != 0 || result.scrollOffset != 0
        this.canScrollBackwardState.value = canScrollBackward
        this.canScrollForwardState.value = result.hasScrolled
        // Sums the negated deltas of applied results: deltas 5 and then -3 leave -2.
        this.remainingScrollDelta -= result.scrollDelta
        this.layoutInfoState.value = result
        this.prefetchState.let { p ->
            (p.firstIndex as MutableStateHolder).current()
            if (updateOffsetOnly) {
                val scrollOffset = result.scrollOffset
                // By the time this check throws on a negative offset, the scroll flags and
                // layoutInfoState above have already been updated.
                if (scrollOffset >= 0.0f) {
                    (p.scrollOffsetSource as MutableStateHolder).update(scrollOffset)
                } else {
                    val str = "scrollOffset should be non-negative ($scrollOffset)"
                    throw IllegalStateException(str.toString())
                }
            } else {
                p.lastKey = if (firstVisibleItem != null) firstVisibleItem.key else null
                // hasAnchor stays set once true. The anchor is written only when it is already set
                // or the result has pinned items.
                if (p.hasAnchor || result.pinnedItemCount > 0) {
                    p.hasAnchor = true
                    val anchorOffset = result.scrollOffset
                    if (anchorOffset >= 0.0f) {
                        val itemIndex = firstVisibleItem?.index ?: 0
                        p.setAnchor(itemIndex, anchorOffset)
                    } else {
                        val str = "scrollOffset should be non-negative ($anchorOffset)"
                        throw IllegalStateException(str.toString())
                    }
                }
            }
        }

        if (forceApply) {
            // The threshold is converted to pixels with the result's density. The settle animation
            // starts only when maxScrollOffset is larger: a 100 px threshold with maxScrollOffset
            // 150 animates.
            val screenHeight = result.density.toPx(NavigationFactory.scrollThreshold)
            val maxScrollOffset = result.maxScrollOffset
            if (!(maxScrollOffset <= screenHeight)) {
                // The animationState reads below happen inside the attached snapshot scope. The
                // finally restores the previous scope even if the copy or the launch throws.
                val currentProcessor = SnapshotScope.enter()
                val previousProcessor =
                    if (currentProcessor != null) currentProcessor.readObserver() else null
                val previousContext = SnapshotScope.attach(currentProcessor)
                try {
                    val currentValue = (this.animationState.valueState.value as Number).toFloat()
                    val running = this.animationState.isRunning
                    if (running) {
                        // A running animation keeps its progress but is shifted back by
                        // maxScrollOffset, then springs to 0. A current value of 20 with
                        // maxScrollOffset 150 restarts from -130.
                        val updatedState = Animations.copy(this.animationState, currentValue - maxScrollOffset)
                        this.animationState = updatedState
                        CoroutineBuilders.launch(
                            result.coroutineScope,
                            null,
                            {
                                Animations.animateTo(this.animationState, 0.0f, Animations.springSpec(1, 0.5f))
                            },
                            3
                        )
                    } else {
                        // Start a new animation from -maxScrollOffset
                        val stoppedState = AnimationState(
                            Animations.floatConverter,
                            -maxScrollOffset
                        )
                        this.animationState = stoppedState
                        CoroutineBuilders.launch(
                            result.coroutineScope,
                            null,
                            {
                                Animations.animateTo(this.animationState, 0.0f, Animations.springSpec(1, 0.5f))
                            },
                            3
                        )
                    }
                } finally {
                    SnapshotScope.restore(currentProcessor, previousContext, previousProcessor)
                }
            }
        }
    }

    fun getLayoutInfo(): LazyListMeasureResult {
        return layoutInfoState.value
    }

    /**
     * Moves the anchor to the item at [index] with a zero offset and requests a remeasure.
     * Indexes outside the current item range are ignored.
     */
    fun scrollToItem(index: Int) {
        val info = getLayoutInfo()
        // The upper bound is the result's pinnedItemCount. With the empty initial result, that
        // count is 0, so every index is ignored.
        if (index < 0 || index >= info.pinnedItemCount) return

        val prefetch = prefetchState
        // scrollPending is raised only when the target actually differs from the current index or
        // offset.
        if ((prefetch.firstIndex as MutableStateHolder).current() != index ||
            (prefetch.scrollOffsetSource as MutableStateHolder).current() != 0
        ) {
            ViewUtils.getJalderelInfo(this).scrollPending = true
        }
        prefetch.setAnchor(index, 0)
        // Clears the key that applyMeasureResult recorded from the previous first visible item.
        prefetch.lastKey = null
        remeasurement?.requestRemeasure()
        DeliveryMetrics.scheduleScrollUpdate(this, updateImmediately = true)
    }

    companion object {
        val Saver = wrapFlow(DefinitionFactory4(16), LambdaFactory(8))

        /**
         * Estimates a count for ItemScroller.scrollTo. The average item size is the mean itemSize
         * plus afterContentPadding, and the velocity is density.scale × 2500. The estimate is the
         * larger of (velocity / average × 1.8) and 15. For example, scale 2 and an average of 100
         * give 5000 / 100 × 1.8 = 90. With an average of 0, the ratio defaults to 10, giving 2.5 ×
         * 10 × 1.8 = 45; with no positioned items the estimate is 100.
         */
        suspend fun remeasureWithEstimate(state: LazyListState, index: Int) {
            ViewUtils.getJalderelInfo(state).scrollPending = true
            val layoutInfo = state.layoutInfoState
            val value = layoutInfo.value
            val estimate: Int
            if (value.positionedItems.isNotEmpty()) {
                val items = value.positionedItems
                val empty = items.isEmpty()
                var averageItemSize = 0
                if (!empty) {
                    val size = items.size
                    var sum = 0
                    for (k in 0 until size) {
                        sum += items[k].itemSize
                    }
                    averageItemSize = sum / items.size + value.afterContentPadding
                }
                val vertical = ScrollStateHolder.Vertical
                val scrollable = if (value.orientation == vertical) {
                    // For a vertical list this takes the low 32 bits of the packed size, otherwise
                    // the high 32 bits.
                    value.getSize() and 0xffffffffL
                } else {
                    value.getSize() shr 32
                }
                val viewportRatio = if (averageItemSize > 0) {
                    scrollable.toInt().toFloat() / averageItemSize
                } else {
                    10.0f
                }
                val velocity = layoutInfo.value.density.scale * 2500.0f
                estimate = maxOf(
                    ((if (averageItemSize > 0) velocity / averageItemSize else 2.5f * viewportRatio) * 1.8f).toInt(),
                    15
                )
            } else {
                estimate = 100
            }
            ItemScroller.scrollTo(state.scrollPosition, index, estimate, layoutInfo.value.density)
        }

        // Runs the scroll to [index] with default priority
        suspend fun scrollToIndexInternal(state: LazyListState, index: Int) {
            // Goes through performFling, so the scroll runs while holding mutatorMutex.
            state.performFling(MutatePriority.Default, ScrollToIndexBlock(state, index, null))
        }
    }
}
