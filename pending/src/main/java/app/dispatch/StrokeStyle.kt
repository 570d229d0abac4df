/*
 * Holds one layer's paint settings and copies them onto a shared Paint before each draw. Gradients
 * come from a linear-gradient string whose coordinates are converted from dp to pixels. The text
 * and font fields are not read by applyTo.
 */
package app.dispatch

import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import accessibility.OverScrollRegistry
import app.ui.pager.LayoutUtils
import jalderel.render.RenderContext

class StrokeStyle(
    val context: RenderContext,
) {
    var typeface: Typeface? = null
    var textSize = LayoutUtils.dpToPx(context, 15f)
    var textAlign = Paint.Align.LEFT
    var style = Paint.Style.STROKE
    var strokeCap = Paint.Cap.BUTT
    var dashEffect: DashPathEffect? = null
    var strokeWidth = 0f
    var strokeGradient: LinearGradient? = null
    var strokeColor: Int? = null
    var fillGradient: LinearGradient? = null
    var fillColor: Int? = null
    var fontFamily = ""
    var fontWeight = ""
    var fontStyle = ""

    /**
     * FILL uses the fill colour or gradient with stroke width 0; any other style uses the stroke
     * pair. A solid colour wins and clears the shader. If both are null, the Paint keeps whatever
     * colour and shader the previous style left.
     */
    fun applyTo(paint: Paint) {
        paint.strokeCap = strokeCap
        paint.style = style
        if (style == Paint.Style.FILL) {
            val shader = fillGradient
            val color = fillColor
            when {
                color != null -> {
                    paint.color = color
                    paint.shader = null
                }
                shader != null -> paint.shader = shader
            }
            paint.strokeWidth = 0f
        } else {
            val shader = strokeGradient
            val color = strokeColor
            when {
                color != null -> {
                    paint.color = color
                    paint.shader = null
                }
                shader != null -> paint.shader = shader
            }
            paint.strokeWidth = strokeWidth
        }
        // Assigned even when null, which clears a dash left by an earlier style.
        paint.pathEffect = dashEffect
    }

    /**
     * Returns null unless the text starts with linear-gradient. The 15-character prefix is cut
     * off, and the rest is parsed as JSON holding x0, y0, x1, y1 and colorStops.
     */
    fun parseLinearGradient(css: String): LinearGradient? {
        if (css.startsWith("linear-gradient")) {
            val configure = css.substring(15)
            val json = OverScrollRegistry.parseJson(configure)
            val x0 = LayoutUtils.dpToPx(context, json.optDouble("x0").toFloat())
            val y0 = LayoutUtils.dpToPx(context, json.optDouble("y0").toFloat())
            val x1 = LayoutUtils.dpToPx(context, json.optDouble("x1").toFloat())
            val y1 = LayoutUtils.dpToPx(context, json.optDouble("y1").toFloat())
            val colorStops = json.optString("colorStops")
            // For colorStops "#ff0000 0,#0000ff 1" this yields two colours at positions 0 and 1. A
            // space after a comma would make the first token of that stop empty.
            var parts = colorStops.split(",")
            val colors = IntArray(parts.size)
            val positions = FloatArray(parts.size)
            // Each stop is "<color> <position>"
            parts.forEachIndexed { index, part ->
                val colorAndStop = part.split(" ")
                colors[index] = LayoutUtils.parseColor(colorAndStop[0])
                positions[index] = colorAndStop[1].toFloat()
            }
            return LinearGradient(x0, y0, x1, y1, colors, positions, Shader.TileMode.CLAMP)
        }
        return null
    }
}
