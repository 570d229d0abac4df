/*
 * Builds and starts one Android animator for a view according to kind: 0 blends a fill color, 1
 * tweens a margin Rect, 2 fades alpha, and any other value tweens a TransformState parsed from
 * value. Start values are read from the view when start runs, and end values come from value. For
 * kinds other than 2, a PropertyEvaluator pushes each frame to the view. Once timing is set, an
 * EndCallbackListener runs the DeferredAction only if the animator finishes without being
 * cancelled.
 */
package app.animation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import accessibility.OverScrollRegistry
import app.screen.DeferredAction
import app.ui.pager.LayoutUtils

class AnimatorTask(val kind: Int) : AnimationBase() {
    var animator: ValueAnimator? = null
    /**
     * Set to true by EndCallbackListener when the animator is cancelled, which suppresses the end
     * callback; start clears it again.
     */
    var finished = false
    /**
     * 1 accelerates, 2 decelerates, 3 accelerates then decelerates, and any other value gives
     * linear timing.
     */
    var interpolatorType = 0

    override fun cancel() {
        animator?.cancel()
    }

    // Конфигурация длительности, интерполяции и управления жизненным циклом анимации
    override fun start(view: View, callback: DeferredAction) {
        val animator = when (kind) {
            0 -> {
                val evaluator = PropertyEvaluator(view, 0)
                // The color tween starts from the shadow helper's current color, or 0 when the
                // view has none.
                val shadow = OverScrollRegistry.shadowHelper(view)
                ValueAnimator.ofObject(
                    evaluator,
                    shadow?.color ?: 0,
                    LayoutUtils.parseColor(this@AnimatorTask.value as String),
                )
            }

            1 -> {
                val evaluator = PropertyEvaluator(view, 1)
                ValueAnimator.ofObject(evaluator, LayoutUtils.getMarginRect(view), this.value as Rect)
            }

            2 -> {
                val value = this.value
                ObjectAnimator.ofFloat(
                    view,
                    View.ALPHA.name,
                    view.alpha,
                    if (value != null) LayoutUtils.toFloat(value) else 1.0f,
                )
            }

            else -> {
                val evaluator = PropertyEvaluator(view, 2)
                ValueAnimator.ofObject(
                    evaluator,
                    TransformState(view, null),
                    TransformState(view, this@AnimatorTask.value as String),
                )
            }
        }
        animator.interpolator = when (interpolatorType) {
            1 -> AccelerateInterpolator()
            2 -> DecelerateInterpolator()
            3 -> AccelerateDecelerateInterpolator()
            else -> LinearInterpolator()
        }
        // Both values are scaled by 1000 into milliseconds and truncated, so a duration of 0.25
        // becomes 250 and a delay of 1.5 becomes 1500.
        animator.duration = (duration * 1000).toLong()
        animator.startDelay = (delay * 1000).toLong()
        if (repeat) {
            // -1 is ValueAnimator.INFINITE, so a repeating task only stops through cancel, and
            // cancel suppresses the callback.
            animator.setRepeatCount(-1)
            animator.setRepeatMode(ValueAnimator.RESTART)
        }
        // The animator is stored before it starts so cancel can reach it. finished is reset so
        // that a cancel from an earlier run does not swallow this run's callback.
        this.animator = animator
        animator.addListener(EndCallbackListener(this, callback))
        finished = false
        this.animator?.start()
    }
}
