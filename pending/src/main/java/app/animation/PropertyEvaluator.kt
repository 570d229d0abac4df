/*
 * A TypeEvaluator that both computes each frame's value and pushes it onto the view as a side
 * effect. Kind 0 sets a color through the shadow helper, kind 1 stores a Rect under the "frame"
 * tag, and any other kind stores a TransformState under the "transform" tag. The inner evaluator
 * is built once per instance and reused for every frame.
 */
package app.animation

import android.animation.ArgbEvaluator
import android.animation.RectEvaluator
import android.animation.TypeEvaluator
import android.graphics.Rect
import android.view.View
import accessibility.OverScrollRegistry
import math.Interpolation

class PropertyEvaluator(val view: View, val kind: Int) : TypeEvaluator<Any> {
    /**
     * Kind 1 uses RectEvaluator, and kind 2 holds a TransformState seeded from the view's current
     * values. Every other kind, including 0, uses ArgbEvaluator.
     */
    val evaluator = when (kind) {
        1 -> RectEvaluator()
        2 -> TransformState(view, null)
        else -> ArgbEvaluator()
    }

    fun evaluateTransform(
        fraction: Float,
        startValue: TransformState,
        endValue: TransformState,
    ): TransformState {
        // The same TransformState instance is overwritten and returned on every frame, so a caller
        // that keeps an earlier result will see it change.
        val ts = evaluator as TransformState
        // Each field comes from Interpolation.lerp given the end value, the start value, the
        // fraction and the start value again.
        ts.rotation = Interpolation.lerp(endValue.rotation, startValue.rotation, fraction, startValue.rotation)
        ts.rotationX = Interpolation.lerp(endValue.rotationX, startValue.rotationX, fraction, startValue.rotationX)
        ts.rotationY = Interpolation.lerp(endValue.rotationY, startValue.rotationY, fraction, startValue.rotationY)
        ts.scaleX = Interpolation.lerp(endValue.scaleX, startValue.scaleX, fraction, startValue.scaleX)
        ts.scaleY = Interpolation.lerp(endValue.scaleY, startValue.scaleY, fraction, startValue.scaleY)
        ts.translationX = Interpolation.lerp(endValue.translationX, startValue.translationX, fraction, startValue.translationX)
        ts.translationY = Interpolation.lerp(endValue.translationY, startValue.translationY, fraction, startValue.translationY)
        ts.pivotX = Interpolation.lerp(endValue.pivotX, startValue.pivotX, fraction, startValue.pivotX)
        ts.pivotY = Interpolation.lerp(endValue.pivotY, startValue.pivotY, fraction, startValue.pivotY)
        OverScrollRegistry.setTag(view, "transform", ts)
        return ts
    }

    override fun evaluate(fraction: Float, startValue: Any, endValue: Any): Any {
        when (kind) {
            0 -> {
                val color =
                    (evaluator as ArgbEvaluator).evaluate(fraction, startValue as Int, endValue as Int) as Int
                val helper = OverScrollRegistry.getOrCreateShadowHelper(view)
                // Only changed colors are written and applied. The blended color is still
                // returned, so the animator keeps it as the current animated value.
                if (color != helper.color) {
                    helper.color = color
                    helper.applyFill()
                }
                return color
            }

            1 -> {
                // RectEvaluator built without a reuse Rect returns a new Rect on each frame, so
                // every stored "frame" tag is a separate object.
                val r = (evaluator as RectEvaluator).evaluate(
                    fraction,
                    startValue as Rect,
                    endValue as Rect,
                )!!
                OverScrollRegistry.setTag(view, "frame", r)
                return r
            }

            else -> return evaluateTransform(
                fraction,
                startValue as TransformState,
                endValue as TransformState,
            )
        }
    }
}
