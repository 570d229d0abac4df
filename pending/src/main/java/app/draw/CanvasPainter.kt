/*
 * Turns PathBuilder geometry and StrokePaint settings into method calls on a NativeCanvas's render
 * view. setView must come first: it binds a CanvasView, resets the canvas and takes the page
 * density as scale. Until then, and for any non-canvas view, canvas is null and every draw call
 * does nothing. Each draw call begins a new path, emits its points divided by scale, and then
 * applyStyle issues a fill or a stroke with the matching style.
 */
package app.draw

import app.base.BaseView
import app.base.ColorStop
import app.drawing.StrokePaint
import app.drawing.resolveColor
import json.JsonBuilder
import app.page.Pager
import app.support.getPager
import app.views.CanvasGradient
import app.views.CanvasView
import app.views.NativeCanvas

class CanvasPainter {

    var view: BaseView? = null
    /**
     * Null whenever the bound view is not a CanvasView, which turns draw and drawRect into no-ops.
     */
    var canvas: NativeCanvas? = null
    /**
     * Page density. Coordinates, widths and gradient points are divided by it, so with density 2 a
     * point at x 100 is sent as 50.
     */
    var scale = 1f
    /**
     * The cap last sent to the canvas. setView puts it back to 0 together with the canvas reset,
     * so an unchanged cap is never sent twice.
     */
    var lineCap = 0

    fun draw(path: PathBuilder, paint: StrokePaint) {
        canvas?.run {
            // Starting a new path keeps earlier geometry out of the fill or stroke issued by
            // applyStyle.
            renderView.callMethod("beginPath", "")
            path.draw(this, scale)
            applyStyle(paint)
        }
    }

    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: StrokePaint) {
        canvas?.run {
            renderView.callMethod("beginPath", "")
            moveTo(left / scale, top / scale)
            lineTo(right / scale, top / scale)
            lineTo(right / scale, bottom / scale)
            lineTo(left / scale, bottom / scale)
            // Closing the path gives the rectangle its fourth edge from the bottom-left corner
            // back to the top-left corner.
            closePath()
            applyStyle(paint)
        }
    }

    /**
     * A brush, if present, becomes a linear CanvasGradient whose end points are scaled and whose
     * color stops are copied. Otherwise the paint's resolved color is used.
     */
    fun NativeCanvas.applyStyle(paint: StrokePaint) {
        val relativeSize = scale
        val style = paint.brush?.let {
            CanvasGradient(
                it.start.x / relativeSize,
                it.start.y / relativeSize,
                it.end.x / relativeSize,
                it.end.y / relativeSize
            ).also { gradient ->
                for (stop in it.colorStops.value) {
                    gradient.colorStops.add(ColorStop(stop.color, stop.offset))
                }
            }
        }
        // style 0 fills, anything else strokes
        if (paint.style == 0) {
            if (style != null) {
                val json = JsonBuilder()
                json.put("style", style.toString())
                renderView.callMethod("fillStyle", json.toString())
            } else {
                val color = paint.resolveColor()
                val json = JsonBuilder()
                json.put("style", color.toString())
                renderView.callMethod("fillStyle", json.toString())
            }
            renderView.callMethod("fill", "")
            // Returning here keeps filled shapes from touching the line width, line cap or stroke.
            return
        }
        if (style != null) {
            val json = JsonBuilder()
            json.put("style", style.toString())
            renderView.callMethod("strokeStyle", json.toString())
        } else {
            setStrokeStyle(paint.resolveColor())
        }
        // A width of 4 at density 2 is sent as 2.
        val width = paint.width / scale
        val json = JsonBuilder()
        json.put("width", width)
        renderView.callMethod("lineWidth", json.toString())
        // The new cap is recorded even when it is not 0, 1 or 2; no setLineCap call is made in
        // that case.
        if (lineCap != paint.cap) {
            lineCap = paint.cap
            // 0 butt, 1 round, 2 square
            when (paint.cap) {
                0 -> setLineCap("butt")
                1 -> setLineCap("round")
                2 -> setLineCap("square")
            }
        }
        renderView.callMethod("stroke", "")
    }

    fun setView(view: BaseView?) {
        if (view is CanvasView) {
            val renderView = view.renderView
            canvas = NativeCanvas(renderView!!, view.viewRef)
            // The bound view's pager must be a Pager, or the cast throws.
            scale = (view.getPager() as Pager).pageData.density
            view.renderView?.invokeMethod("reset", "")
            lineCap = 0
        } else canvas = null
        this.view = view
    }

}
