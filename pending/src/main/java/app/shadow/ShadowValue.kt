package app.shadow

import jalderel.render.RenderContext
import app.ui.pager.dpToPx
import app.ui.pager.parseColor

/**
 * Parses a shadow spec of the form "offsetX offsetY blurRadius color [flag]".
 * Offsets and radius are converted from dp to px.
 */
class ShadowValue(shadowValue: String, renderContext: RenderContext?) {

    var offsetX = 0f
    var offsetY = 0f
    var blurRadius = 0f
    var color = 0

    init {
        val shadow = shadowValue.split(' ')
        // Fewer than four parts leaves every field at zero; a non-numeric offset or radius throws
        // NumberFormatException.
        if (shadow.size > 3) {
            this.offsetX = dpToPx(renderContext, shadow[0].toFloat())
            this.offsetY = dpToPx(renderContext, shadow[1].toFloat())
            this.blurRadius = dpToPx(renderContext, shadow[2].toFloat())
            this.color = parseColor(shadow[3])
        }
        if (shadow.size > 4) shadow[4] == "1"
    }
}
