/*
 * Runs when a view animation ends. If the view has an animationCompletion callback, it receives a
 * map with the finish flag, the property key and the animation key.
 */
package accessibility

import android.view.View
import app.animation.ViewAnimation

internal class HrAnimationCallback(
    private val view: View,
) : (ViewAnimation, Boolean, String, String) -> Unit {
    override fun invoke(
        animation: ViewAnimation,
        finish: Boolean,
        propKey: String,
        animationKey: String,
    ) {
        @Suppress("UNCHECKED_CAST")
        (getViewProp(view, "animationCompletion") as ((Map<String, Any>) -> Unit)?)?.let {
            it(
                mapOf(
                    // The completion callback receives "finish" as 1 or 0.
                    "finish" to (if (finish) 1 else 0),
                    "attr" to propKey,
                    "animationKey" to animationKey,
                )
            )
        }
        // Runs whether or not a completion callback exists, and only after that callback returns.
        animation.onComplete()
    }
}
