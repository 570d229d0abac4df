/*
 * Reacts to window insets by recomputing the owner's state and reapplying any pending size when
 * that state changes.
 */
package jalderel.render

import android.view.View
import android.view.WindowInsets

// Re-applies the pending size when the window state changes with new insets.
class InsetsListener(val owner: JalderelView) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val result = view.onApplyWindowInsets(insets)
        val state = com.bumptech.glide.e.K(owner.view, owner.jalderelRenderContext)

        // Only a changed state is stored and applied, so repeated insets with the same state do
        // nothing.
        if (state != owner.lastState) {
            owner.lastState = state
            val pendingSize = owner.pendingSize
            if (pendingSize != null) {
                owner.applySize(pendingSize, state)
            }
        }
        return result

    }
}
