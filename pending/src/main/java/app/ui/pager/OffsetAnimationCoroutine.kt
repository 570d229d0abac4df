/*
 * Scrolls a list frame with a tween whose length comes from the page state's duration, so that it
 * follows a positive offset, and stores the frame's starting scroll offset in lastOffset. A zero
 * or negative offset scrolls back to the stored value, clears it and applies offset zero.
 */
package app.ui.pager

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import app.gestures.animateScrollBy
import app.lazylist.LazyListState

suspend fun runOffsetAnimation(state: PageState, easing: Easing, initialOffset: Float, applyOffset: (Float) -> Unit, maxOffset: Float, fraction: Float, frame: LazyListState, lastOffset: MutableState<Int?>) {
    val spec = tween<Float>(durationMillis = state.animationDuration.value, easing = easing)
    if (!(initialOffset <= 0f)) {
        applyOffset(initialOffset)
        val pendingIndex = state.baseValue.value
        if (pendingIndex != null) {
            val target = pendingIndex - (maxOffset - initialOffset - 24) * fraction
            if (target > 1f) {
                // The position is recorded only once, so repeated positive calls keep the first
                // position to return to.
                if (lastOffset.value == null) {
                    val lastIndex = frame.scrollPosition.scrollOffset.intValue
                    lastOffset.value = lastIndex
                }
                frame.animateScrollBy(target, spec)
            }
        }
        return
    }
    val lastIndex = lastOffset.value
    if (lastIndex != null) {
        frame.animateScrollBy((lastIndex - frame.scrollPosition.scrollOffset.intValue).toFloat(), spec)
    }
    lastOffset.value = null
    applyOffset(0f)
}
