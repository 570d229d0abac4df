/*
 * Blends a view's fill color from the shadow helper's color at construction (0 if there is none)
 * to the track's parsed color. The float passed to setViewAlpha is used as the ArgbEvaluator
 * fraction.
 */
package app.animation

import android.animation.ArgbEvaluator
import android.view.View
import accessibility.OverScrollRegistry
import app.ui.ComposeUtils
import app.ui.pager.LayoutUtils

class ColorTween(view: View, track: Track) : ComposeUtils() {
    val startColor: Int
    val endColor: Int
    val evaluator: PropertyEvaluator

    init {
        startColor = OverScrollRegistry.shadowHelper(view)?.color ?: 0
        endColor = LayoutUtils.parseColor(track.value as String)
        evaluator = PropertyEvaluator(view, 0)
    }

    override fun getViewWidth(target: View): Float = 0f

    override fun setViewAlpha(target: View, alpha: Float) {
        val color = (evaluator.evaluator as ArgbEvaluator).evaluate(
            alpha,
            startColor,
            endColor,
        ) as Int
        val helper = OverScrollRegistry.getOrCreateShadowHelper(evaluator.view)
        // The fill is written and reapplied only when the blended color changes, so repeated
        // fractions do no work.
        if (color != helper.color) {
            helper.color = color
            helper.applyFill()
        }
    }
}
