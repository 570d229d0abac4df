/*
 * Drives a margin Rect tween or a TransformState tween from a fraction passed in through
 * setViewAlpha, not from an Android animator. Start values are captured from the view at
 * construction and end values from the track, so later changes to the view are not picked up. The
 * interpolation is delegated to a PropertyEvaluator of kind 1 or kind 2.
 */
package app.animation

import android.animation.RectEvaluator
import android.animation.TypeEvaluator
import android.graphics.Rect
import android.view.View
import accessibility.OverScrollRegistry
import app.ui.ComposeUtils
import app.ui.pager.LayoutUtils

class RectOrTransformTween : ComposeUtils {
    /**
     * 0 selects the Rect tween and 1 selects the transform tween.
     */
    val mode: Int
    val startValue: Any
    val endValue: Any
    val evaluator: TypeEvaluator<Any>

    constructor(view: View, track: Track) : super() {
        mode = 0
        startValue = LayoutUtils.getMarginRect(view)
        endValue = track.value as Rect
        evaluator = PropertyEvaluator(view, 1)
    }

    /**
     * The marker byte is never read; it only selects this overload, which builds the transform
     * tween.
     */
    constructor(view: View, track: Track, marker: Byte) : super() {
        mode = 1
        startValue = TransformState(view, null)
        endValue = TransformState(view, track.value as String)
        evaluator = PropertyEvaluator(view, 2)
    }

    override fun getViewWidth(target: View): Float = 0f

    override fun setViewAlpha(target: View, alpha: Float) {
        when (mode) {
            1 -> {
                (evaluator as PropertyEvaluator).evaluateTransform(
                    alpha,
                    startValue as TransformState,
                    endValue as TransformState,
                )
            }

            else -> {
                val eval = evaluator as PropertyEvaluator
                val rect = (eval.evaluator as RectEvaluator).evaluate(
                    alpha,
                    startValue as Rect,
                    endValue as Rect,
                )!!
                // Same as PropertyEvaluator's kind 1 branch: each new Rect is stored under the
                // view's "frame" tag.
                OverScrollRegistry.setTag(eval.view, "frame", rect)
            }
        }
    }
}
