/*
 * Settles a snapping scroll on one item after a 50 ms pause, then records that item in the shared
 * scroll state. It first compares the current position with the layout manager's last index. When
 * snapping is off, or the two are at most one apart, it resolves an index, scrolls by the gap to
 * that item's offset and writes the index into the index source, the tracker and the float sink.
 * It also sets or clears the anchor item. When the position is further from the last index, it
 * realigns: once off the snap target, and once on reaching it while setting the edge flag. A later
 * call that finds the flag already set forces the same settle sequence.
 */
package app.scroll

import app.flow.ScrollStateHolder
import app.ui.pager.ViewUtils
import kotlin.math.abs
import kotlinx.coroutines.delay

internal suspend fun snapScroll(
    layoutManager: SnapLayoutManager,
    anchorIndex: Int,
    scrollState: ScrollStateHolder,
    pendingIndex: Int,
    snapTarget: Int,
    edgeIndex: Int,
    flingDistance: Int,
    wrapCount: Int,
) {
    // If the coroutine is cancelled during this 50 ms wait, delay throws and none of the state
    // below is touched.
    delay(50)
    val currentPosition = ViewUtils.getJalderelInfo(layoutManager.metrics).position()
    val scrollStateRef = layoutManager.anchor
    // Example: with lastIndex 10, positions 9, 10 and 11 take this settle path, while 12 falls to
    // the realign chain below unless snapping is disabled.
    if (!layoutManager.snapEnabled || abs(currentPosition - layoutManager.lastIndex) <= 1) {
        layoutManager.atEdge = false
        // A wrapTarget of 0 disables this case, so only a nonzero wrapTarget that differs from the
        // current item count counts as animating.
        val animating = layoutManager.snapEnabled &&
            layoutManager.wrapTarget != 0 &&
            layoutManager.itemCount() != layoutManager.wrapTarget
        val flinging = layoutManager.snapEnabled && layoutManager.flingRemaining != 0
        if (animating || flinging) {
            val count = layoutManager.itemCount()
            var resolved = layoutManager.requestedIndex
            // An out-of-range request falls back to the index held in the shared index source. For
            // example, with count 5, a requested index of 5 or of -1 is replaced.
            if (resolved < 0 || resolved >= count) {
                resolved = layoutManager.indexOf(scrollStateRef.indexSource.index())
            }
            val offset = layoutManager.offsetOf(resolved)
            layoutManager.setAnchor(anchorIndex)
            val pending = layoutManager.pendingItem
            // Both branches write the same index, tracker entry and item position. They differ
            // only in whether anchorItem keeps the pending item or is cleared.
            if (pending != null) {
                val itemPos = layoutManager.positionOf(resolved)
                scrollStateRef.indexSource.setIndex(resolved)
                scrollStateRef.indexTracker.track(resolved)
                scrollStateRef.floatSink.accept(itemPos)
                scrollStateRef.anchorItem = pending
            } else {
                val itemPos = layoutManager.positionOf(resolved)
                scrollStateRef.indexSource.setIndex(resolved)
                scrollStateRef.indexTracker.track(resolved)
                scrollStateRef.floatSink.accept(itemPos)
                scrollStateRef.anchorItem = null
            }
            // Example: with an offset of 300 and a current position of 280, scrollBy receives 20.
            // A zero delta issues no scroll.
            val delta = offset - currentPosition
            if (delta != 0) {
                ViewUtils.scrollBy(layoutManager, delta)
            }
            ViewUtils.getJalderelInfo(layoutManager).scrollOffset = offset
            ViewUtils.getJalderelInfo(layoutManager).position()
            ViewUtils.getJalderelInfo(layoutManager)
            layoutManager.finishSnap()
        } else {
            val scrollTarget = com.bumptech.glide.c_2.v(layoutManager).toInt()
            val animating2 = layoutManager.snapEnabled && scrollTarget != currentPosition
            val snappedIndex = layoutManager.indexAt(currentPosition)
            val snappedPosition = layoutManager.offsetOf(snappedIndex)
            // alignPosition stays at scrollTarget unless snapping is on and scrollTarget differs
            // from the current position. In that case it moves to the offset of the item under the
            // current position.
            var alignPosition = scrollTarget
            if (animating2) {
                alignPosition = snappedPosition
            }
            val animationInfo = layoutManager.metrics
            // A scroll is only requested while the metrics report not stable and the position is
            // not already at alignPosition.
            val shouldScroll = !animationInfo.isStable() && currentPosition != alignPosition
            layoutManager.isVisible(alignPosition)
            layoutManager.isVisible(currentPosition)
            layoutManager.setAnchor(anchorIndex)
            val visibleOffset = layoutManager.isVisible(alignPosition)
            // Each of the four conditions alone blocks alignment, so shouldAlign is true only with
            // visible items, unstable metrics, snapping off and alignPosition not visible.
            val shouldAlign = when {
                layoutManager.visibleCount() == 0 -> false
                animationInfo.isStable() -> false
                layoutManager.snapEnabled -> false
                visibleOffset -> false
                else -> true
            }
            val anchor = scrollStateRef.anchorItem
            val idxSrc = scrollStateRef.indexSource
            val idxTrk = scrollStateRef.indexTracker
            val idxSink = scrollStateRef.floatSink
            // A nonzero wrapCount that disagrees with the item count also routes here, even when
            // shouldAlign is true.
            if (!shouldAlign ||
                (wrapCount != 0 && layoutManager.itemCount() != wrapCount)
            ) {
                if (shouldScroll || animating2) {
                    if (shouldScroll) {
                        ViewUtils.scrollBy(layoutManager, alignPosition - currentPosition)
                    }
                    if (animating2) {
                        val pending = layoutManager.pendingItem
                        if (pending != null) {
                            val itemPos = layoutManager.positionOf(snappedIndex)
                            idxSrc.setIndex(snappedIndex)
                            idxTrk.track(snappedIndex)
                            idxSink.accept(itemPos)
                            scrollStateRef.anchorItem = pending
                        } else {
                            val itemPos = layoutManager.positionOf(snappedIndex)
                            idxSrc.setIndex(snappedIndex)
                            idxTrk.track(snappedIndex)
                            idxSink.accept(itemPos)
                            scrollStateRef.anchorItem = null
                        }
                        ViewUtils.getJalderelInfo(layoutManager).scrollOffset = snappedPosition
                    }
                }
                // In this branch finishSnap runs only while snapping is enabled, unlike the
                // animating and forced-settle paths, which always call it.
                if (layoutManager.snapEnabled) {
                    layoutManager.finishSnap()
                }
            } else {
                val oldIndex = layoutManager.indexAt(currentPosition)
                val savedIndex = layoutManager.indexOf(idxSrc.index())
                var changed = false
                var targetIndex = oldIndex
                val indexDiff = savedIndex - oldIndex
                // Jump forward to the saved index when it lies more than one item ahead.
                if (oldIndex < savedIndex && anchor != null && indexDiff > 1) {
                    targetIndex = savedIndex
                }
                // changed also becomes true when oldIndex already equals savedIndex. Example: with
                // oldIndex 3, savedIndex 6 and an anchor set, the target becomes 6 and the anchor
                // is kept. With savedIndex 4 the target stays 3 and the anchor is cleared.
                if (anchor != null && targetIndex == savedIndex) {
                    changed = true
                }
                val resultOffset = layoutManager.offsetOf(targetIndex)
                // Scrolling happens when the current position is not visible or sits off the
                // target offset. A computed delta of zero still skips the call.
                if (!layoutManager.isVisible(currentPosition) || resultOffset != currentPosition) {
                    val scrollDelta = resultOffset - currentPosition
                    if (scrollDelta != 0) {
                        ViewUtils.scrollBy(layoutManager, scrollDelta)
                    }
                }
                if (changed) {
                    val itemPos = layoutManager.positionOf(targetIndex)
                    idxSrc.setIndex(targetIndex)
                    idxTrk.track(targetIndex)
                    idxSink.accept(itemPos)
                    scrollStateRef.anchorItem = anchor
                } else {
                    val itemPos = layoutManager.positionOf(targetIndex)
                    idxSrc.setIndex(targetIndex)
                    idxTrk.track(targetIndex)
                    idxSink.accept(itemPos)
                    scrollStateRef.anchorItem = null
                }
                ViewUtils.getJalderelInfo(layoutManager).scrollOffset = resultOffset
            }
        }
    } else if (currentPosition != snapTarget) {
        // The position is far from the last index and not at the snap target, so the edge flag is
        // reset before realigning.
        layoutManager.atEdge = false
        layoutManager.realign(anchorIndex)
    } else if (!layoutManager.atEdge) {
        // The first arrival at the snap target sets the edge flag and realigns. Only a following
        // call that finds the flag already set reaches the forced settle below.
        layoutManager.atEdge = true
        layoutManager.realign(anchorIndex)
    } else {
        val count = layoutManager.itemCount()
        var resolved = layoutManager.requestedIndex
        if (resolved < 0 || resolved >= count) {
            // Unlike the first settle path, the fallback here resolves the item at lastIndex
            // rather than the saved index source.
            resolved = layoutManager.indexAt(layoutManager.lastIndex)
        }
        val offset = layoutManager.offsetOf(resolved)
        layoutManager.setAnchor(anchorIndex)
        val pending = layoutManager.pendingItem
        if (pending != null) {
            val itemPos = layoutManager.positionOf(resolved)
            scrollStateRef.indexSource.setIndex(resolved)
            scrollStateRef.indexTracker.track(resolved)
            scrollStateRef.floatSink.accept(itemPos)
            scrollStateRef.anchorItem = pending
        } else {
            val itemPos = layoutManager.positionOf(resolved)
            scrollStateRef.indexSource.setIndex(resolved)
            scrollStateRef.indexTracker.track(resolved)
            scrollStateRef.floatSink.accept(itemPos)
            scrollStateRef.anchorItem = null
        }
        // The scroll covers the whole gap from the current position to the resolved offset, and
        // the recorded scrollOffset is set to that same value.
        val delta = offset - currentPosition
        if (delta != 0) {
            ViewUtils.scrollBy(layoutManager, delta)
        }
        ViewUtils.getJalderelInfo(layoutManager).scrollOffset = offset
        layoutManager.finishSnap()
    }
}
