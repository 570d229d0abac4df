/*
 * Updates a target on each animation frame, with the action picked by kind. Kind 0 moves a
 * magnifier along the line from a fixed center toward an end point. Kind 1 forwards the animated
 * float. Kind 2 applies an overscroll translation on one axis and stores the offset. Any other
 * kind redraws the parent of an overlay's anchor view.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.view.View
import app.list.overscroll.OverScrollController
import app.list.overscroll.TimedAnimation
import app.bridge2.TypedWrapper
import app.overlay.OverlayHost
import app.util.toTranslation

class AnimationUpdateListener(val kind: Int, val target: Any?) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The View argument is ignored. Kind 3 always falls through to the else branch.
     */
    constructor(t: TypedWrapper, v: View) : this(3, t) {
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val owner = target as MagnifierAnimator
                // Interpolates from center rather than from the previous start, so frames do not
                // compound. With centerX 10, endX 30 and fraction 0.5, startX is 20.
                owner.startX = owner.centerX + (owner.endX - owner.centerX) * animation.animatedFraction
                owner.startY = owner.centerY + (owner.endY - owner.centerY) * animation.animatedFraction
                owner.magnifier.show(owner.startX, owner.startY)
            }

            1 -> {
                (target as TimedAnimation).updateListener(
                    animation.animatedValue as Float,
                )
            }

            2 -> {
                // The animator must produce Float values, or this cast fails.
                val targetValue = animation.animatedValue as Float
                val translation = toTranslation(targetValue)
                val owner = target as OverScrollController
                // Only one axis is updated, and its raw value is stored while the converted
                // translation is applied and reported.
                if (owner.vertical) {
                    owner.contentView.translationY = translation
                    owner.verticalOffset = targetValue
                } else {
                    owner.contentView.translationX = translation
                    owner.horizontalOffset = targetValue
                }
                owner.notifyOffset(translation)
            }

            else -> {
                (((target as TypedWrapper).staleAwareCallback as OverlayHost).anchorView.parent as View)
                    .invalidate()
            }
        }
    }
}
