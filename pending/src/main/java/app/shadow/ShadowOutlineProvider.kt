/*
 * Supplies the outline the helper's view clips to: a round rect for a single radius, or a path
 * built from per-corner radii.
 */
package app.shadow

import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the view to its rounded corners, unless a custom shape is set. */
class ShadowOutlineProvider(
        val helper: ShadowHelper,
) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        // Returning without setting anything gives no clip shape for an unmeasured view or a
        // custom shape.
        if (view == null || outline == null || view.width <= 0 || view.height <= 0) return

        val targetShape = helper.shape
        if (targetShape.isNotEmpty()) {
            return
        }

        val cornerRadius = helper.cornerRadius

        if (cornerRadius == -1f) {
            val cornerRadii = helper.cornerRadii

            if (cornerRadii != null) {
                // Reuses the helper's path and rect on each call; cornerRadii must hold the eight
                // x/y values Path.addRoundRect takes.
                helper.outlinePath.reset()

                helper.outlineRect.set(0f, 0f, view.width.toFloat(), view.height.toFloat())

                helper.outlinePath.addRoundRect(helper.outlineRect, cornerRadii, Path.Direction.CW)

                // From API 30 (R) any path is accepted; earlier versions need setConvexPath.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    outline.setPath(helper.outlinePath)
                } else {
                    outline.setConvexPath(helper.outlinePath)
                }

                return
            }
        }
        else {
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
    }
}
