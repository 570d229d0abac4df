/*
 * Moves a content view along one axis of a KRRecyclerView to show over-scroll, then returns it to
 * rest. onTouchDown records the pointer and, if isAtEdge is already set, starts the drag through
 * startOverScroll. During the drag, moveBy shifts the translation. finishFling reads the release
 * velocity, reports it and calls animateBack. applyOffset sets an offset either directly or
 * through animateBack. The view's translation, the tracked horizontalOffset/verticalOffset and the
 * translationX/translationY snapshot are shared state that these methods keep in step. Reports to
 * the host list are made only when rv.z0() is true.
 */
package app.list.overscroll

import accessibility.OverScrollRegistry
import android.animation.ValueAnimator
import android.util.SparseArray
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import app.dispatch.AnimationUpdateListener
import app.ui.ComposeUtils
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView

/**
 * Drives the over-scroll translation of [contentView] inside [recyclerView].
 */
class OverScrollController(
    val recyclerView: KRRecyclerView,
    val contentView: View,
    val vertical: Boolean,
    val host: ItemAnimatorBridge
) {
    /**
     * Both values come from the view's context and are already scaled for screen density;
     * maxFlingVelocity caps the velocity read in finishFling.
     */
    val touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
    val maxFlingVelocity = ViewConfiguration.get(recyclerView.context).scaledMaximumFlingVelocity
    /**
     * One tracker is reused across gestures: onTouchDown feeds it and finishFling clears it after
     * reading.
     */
    val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    /**
     * Keyed by pointer id rather than index, because a pointer's index can change when other
     * pointers lift.
     */
    val pointers = SparseArray<PointerData>()

    var isTracking = false
    var isDragging = false
    var isOverScrolling = false
    var hasStartedOverScroll = false
    var activePointerId = MotionEvent.INVALID_POINTER_ID
    var lastTouchX = 0f
    var lastTouchY = 0f
    /**
     * Unrounded offsets per axis; moveBy accumulates into them and writes ComposeUtils.roundToInt
     * of them to the view.
     */
    var horizontalOffset = 0f
    var verticalOffset = 0f
    /**
     * Holds either the last translation snapshot or the last pair passed to dispatchOffset;
     * startOverScroll, dispatchOffset and finishFling all overwrite it.
     */
    var translationX = 0f
    var translationY = 0f
    var isAtEdge = false
    /**
     * Target used by animateBack when it is given null; when this is also null, the view returns
     * to 0.
     */
    var restOffset: OverScrollOffset? = null

    fun currentOffset(): Float = if (vertical) contentView.translationY else contentView.translationX

    /**
     * The non-animated path updates the view and the tracked offset together, so the resync check
     * in moveBy keeps the value; the host is then told through notifyOffset.
     */
    fun applyOffset(offset: OverScrollOffset) {
        if (offset.animated) {
            animateBack(offset)
        } else {
            val current = ComposeUtils.roundToInt(if (vertical) offset.vertical else offset.horizontal)
            if (vertical) {
                contentView.translationY = current
                verticalOffset = current
            } else {
                contentView.translationX = current
                horizontalOffset = current
            }
            notifyOffset(current)
        }
    }

    /**
     * Snapshots the current translation before reporting it. Adds the host's hash to
     * OverScrollRegistry.activeHashes, and finishFling removes it again under the same rv.z0()
     * check.
     */
    fun startOverScroll() {
        isOverScrolling = true
        translationX = contentView.translationX
        translationY = contentView.translationY
        val atStart = isAtStart()
        host.recyclerView.let { rv ->
            if (rv.z0()) {
                OverScrollRegistry.activeHashes.add(host.hashCode())
                KRRecyclerView.r0(rv, translationX, translationY, atStart)
            }
        }
        hasStartedOverScroll = true
    }

    /**
     * Expands a single-axis offset into an x/y pair with the other axis 0; a vertical controller
     * with offset 12 calls dispatchOffset(0, 12).
     */
    fun notifyOffset(offset: Float) {
        dispatchOffset(if (vertical) 0f else offset, if (vertical) offset else 0f)
    }

    /**
     * The parameters shadow the fields, hence this.; finishFling and startOverScroll later
     * overwrite the stored pair from the view.
     */
    fun dispatchOffset(translationX: Float, translationY: Float) {
        this.translationX = translationX
        this.translationY = translationY
        val atStart = isAtStart()
        val dragging = isDragging
        host.recyclerView.let { rv ->
            if (rv.z0()) {
                KRRecyclerView.t0(rv, translationX, translationY, atStart, dragging)
            }
        }
    }

    /**
     * Direction -1 means up or left, so this is true when the list cannot scroll back toward its
     * start, e.g. a vertical list already showing its first row.
     */
    fun isAtStart(): Boolean {
        return if (vertical) !recyclerView.canScrollVertically(-1) else !recyclerView.canScrollHorizontally(-1)
    }

    fun onTouchDown(pointerIndex: Int, event: MotionEvent) {
        isTracking = true
        trackPointer(pointerIndex, event)
        // When isAtEdge is already set, the drag and the over-scroll begin on the down event
        // itself.
        if (isAtEdge) {
            isDragging = true
            startOverScroll()
        }
        lastTouchX = event.x
        lastTouchY = event.y
        velocityTracker.addMovement(event)
    }

    fun finishFling() {
        pointers.clear()
        // Pointers and isDragging are cleared before reporting, so the state sent with the
        // velocity already treats the gesture as ended.
        isDragging = false
        translationX = contentView.translationX
        translationY = contentView.translationY
        val maxVelocity = maxFlingVelocity.toFloat()
        // Units of 1000 give pixels per second, capped at maxFlingVelocity; below, the sign is
        // flipped and the off-axis velocity forced to 0.
        velocityTracker.computeCurrentVelocity(1000, maxVelocity)
        val vx = if (vertical) 0f else -velocityTracker.getXVelocity(activePointerId)
        val vy = if (vertical) -velocityTracker.getYVelocity(activePointerId) else 0f
        val tx = translationX
        val ty = translationY
        val atStart = isAtStart()
        host.recyclerView.let { rv ->
            if (rv.z0()) {
                OverScrollRegistry.activeHashes.remove(host.hashCode())
                KRRecyclerView.s0(rv, tx, ty, vx, vy, atStart)
            }
        }
        // Returns to restOffset or 0 after the fling is reported; clearing the tracker afterwards
        // keeps this gesture's samples out of the next one.
        animateBack(null)
        velocityTracker.clear()
    }

    /**
     * Adds [delta] to the tracked offset, resyncing it first when the view was moved elsewhere.
     */
    fun moveBy(delta: Float) {
        // The tracked value is replaced only when the view matches neither it nor its roundToInt
        // form, so a translation written here keeps its fractional part. For example, if
        // roundToInt(10.4) gives 10 and the view shows 10, then 10.4 is kept and a delta of 0.3
        // makes 10.7.
        if (vertical) {
            if (verticalOffset != contentView.translationY && ComposeUtils.roundToInt(verticalOffset) != contentView.translationY) {
                verticalOffset = contentView.translationY
            }
            verticalOffset += delta
            contentView.translationY = ComposeUtils.roundToInt(verticalOffset)
        } else {
            if (horizontalOffset != contentView.translationX && ComposeUtils.roundToInt(horizontalOffset) != contentView.translationX) {
                horizontalOffset = contentView.translationX
            }
            horizontalOffset += delta
            contentView.translationX = ComposeUtils.roundToInt(horizontalOffset)
        }
    }

    fun animateBack(offset: OverScrollOffset?) {
        // Example: vertical, translationY 40, with offset and restOffset both null, animates from
        // 40 to 0 over 250 ms with deceleration.
        val target = offset ?: restOffset
        val destination = if (target == null) {
            0f
        } else {
            ComposeUtils.roundToInt(if (vertical) target.vertical else target.horizontal)
        }
        val animator = ValueAnimator.ofFloat(ComposeUtils.roundToInt(currentOffset()), destination)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 250L
        animator.addListener(OverScrollAnimListener(this, destination))
        animator.addUpdateListener(AnimationUpdateListener(2, this))
        animator.start()
    }

    /**
     * Records the position of the pointer at [pointerIndex] along the scroll axis.
     */
    fun trackPointer(pointerIndex: Int, event: MotionEvent) {
        val pointerId = event.getPointerId(pointerIndex)
        val position = if (vertical) event.getY(pointerIndex) else event.getX(pointerIndex)
        val data = pointers[pointerId]
        // An existing entry for the id is reused and only its position updated.
        if (data == null) {
            pointers.put(pointerId, PointerData(pointerId, position))
        } else {
            data.position = position
        }
    }
}
