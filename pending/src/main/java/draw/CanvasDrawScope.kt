/*
 * Turns DrawScope calls into work on the CanvasPainter held in drawParams, decoding positions and
 * sizes packed into Long values into edge coordinates. Fill and stroke paints are created once and
 * reused, and a property is written only when it differs, so each call reconfigures the shared
 * paint before drawing. Arcs, rectangles and paths are handed to the canvas with that paint. Lines
 * and images instead script canvas.path directly through invokeMethod with JSON arguments,
 * dividing coordinates by canvas.scale, and return early when that path is null.
 */
package draw

import geometry.ChangeEvent
import geometry.Size
import app.draw.ArcCurveSegment
import app.draw.ArcDrawAction
import app.draw.CanvasPainter
import app.draw.ImageResource
import app.draw.PathBuilder
import app.draw.PathUtils
import io.sentry.internal.debugmeta.c_2
import json.JsonBuilder
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import paint.ColorFilterSpec
import paint.ErrorEffect
import paint.Painter
import paint.RoundRect
import paint.StrokePaint
import app.parcel.ParcelException
import app.ui.ComposeUtils
import unit.FilterQuality
import unit.LayoutDirection
import unit.SamplingFilter
import util.OffsetUtils

class CanvasDrawScope : DrawScope {
    /**
     * Starts with default density, left-to-right layout, a fresh CanvasPainter and Size.DEFAULT;
     * density and fontScale read through it on every access, so replacing drawParams.density takes
     * effect at once.
     */
    val drawParams = DrawParams(DrawStyle.DEFAULT_DENSITY, LayoutDirection.Ltr, CanvasPainter(), Size.DEFAULT)
    override val density: Float get() = drawParams.density.density
    override val fontScale: Float get() = drawParams.density.fontScale

    val drawContext = c_2(this)

    /**
     * A getter rather than a stored value, so every draw call uses whatever canvas drawParams
     * holds at the moment of the call.
     */
    private val canvasContext: CanvasPainter get() = drawParams.canvas

    /**
     * Created lazily by paintForStyle or drawLine and kept across calls: the fill paint gets style
     * 0 and the stroke paint style 1, and any call may overwrite settings left by an earlier one.
     */
    var fillPaint: StrokePaint? = null
    var strokePaint: StrokePaint? = null

    override fun drawArc(color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, style: Stroke) {
        val canvas = canvasContext
        val left = ChangeEvent.x(topLeft)
        val top = ChangeEvent.y(topLeft)
        val right = ChangeEvent.x(topLeft) + Size.width(size)
        val bottom = ChangeEvent.y(topLeft) + Size.height(size)
        // The shared paint is updated here, before the null check below, so its colour changes
        // even when nothing ends up drawn.
        val paint = paintWithColor(color, style)

        canvas.path ?: return
        val pathBuilder = PathBuilder()

        // Radii are half the box sides; with topLeft (10, 20) and size 100×50, rx is 50, ry is 25
        // and the centre is (60, 45).
        val rx = 0.5f * (right - left)
        val ry = 0.5f * (bottom - top)
        val center = ComposeUtils.packFloats(left + rx, top + ry)

        // pointOnEllipse gives an offset from the centre, so adding center yields absolute start
        // and end points on the ellipse.
        val startPoint = ChangeEvent.plus(center, PathUtils.pointOnEllipse(rx, ry, startAngle))
        var endAngle = startAngle + sweepAngle
        val endPoint = ChangeEvent.plus(center, PathUtils.pointOnEllipse(rx, ry, endAngle))

        // Remember where the subpath starts and where it currently ends
        if (pathBuilder.commands.isEmpty()) {
            pathBuilder.startX = ChangeEvent.x(startPoint)
            pathBuilder.startY = ChangeEvent.y(startPoint)
        }
        pathBuilder.lastX = ChangeEvent.x(endPoint)
        pathBuilder.lastY = ChangeEvent.y(endPoint)

        // Update path region
        when {
            // A sweep of 360 degrees or more in either direction covers the whole ellipse, so the
            // full box is merged into existing bounds or becomes the bounds; a NaN sweep also
            // lands here because the comparison is false.
            !(abs(sweepAngle) < 360f) -> {
                if (PathUtils.hasBounds(pathBuilder.bounds)) {
                    pathBuilder.bounds.left = min(pathBuilder.bounds.left, left)
                    pathBuilder.bounds.top = min(pathBuilder.bounds.top, top)
                    pathBuilder.bounds.right = max(pathBuilder.bounds.right, right)
                    pathBuilder.bounds.bottom = max(pathBuilder.bounds.bottom, bottom)
                } else {
                    pathBuilder.bounds.left = left
                    pathBuilder.bounds.top = top
                    pathBuilder.bounds.right = right
                    pathBuilder.bounds.bottom = bottom
                }
            }
            else -> {
                // A partial arc starts from its two endpoints, and the checks below add each
                // ellipse extreme the arc actually crosses.
                val bounds = pathBuilder.bounds
                PathUtils.includePoint(bounds, startPoint)
                PathUtils.includePoint(bounds, endPoint)
                val angleOffset = if (sweepAngle < 0) {
                    // For a negative sweep the arc is measured from its normalized end angle.
                    val normalizedEnd = if (endAngle >= 0) (endAngle % 360) else (360 + endAngle % 360)
                    // Example: startAngle 45, sweep −90 gives endAngle −45, normalizedEnd 315 and
                    // endAngle 405, so only the 360 check below fires and the right middle is
                    // added, matching an arc that passes 0 degrees.
                    endAngle = normalizedEnd - sweepAngle
                    normalizedEnd
                } else {
                    // Example: startAngle −30, sweep 100 gives normalizedStart 330 and endAngle
                    // 430; only angleOffset < 360 with endAngle > 360 holds, adding the right
                    // middle.
                    val normalizedStart = if (startAngle >= 0) (startAngle % 360) else (360 + startAngle % 360)
                    endAngle = normalizedStart + sweepAngle
                    normalizedStart
                }
                // 90 maps to the bottom middle, 180 to the left middle, 270 to the top middle and
                // 360 to the right middle. Each point is added when the arc from angleOffset to
                // endAngle passes it, either directly or after wrapping past 360.
                if ((angleOffset < 90 && endAngle > 90) || endAngle > 450) {
                    PathUtils.includePoint(bounds, ComposeUtils.packFloats(left + (right - left) * 0.5f, bottom))
                }
                if ((angleOffset < 180 && endAngle > 180) || endAngle > 540) {
                    PathUtils.includePoint(bounds, ComposeUtils.packFloats(left, top + (bottom - top) * 0.5f))
                }
                if ((angleOffset < 270 && endAngle > 270) || endAngle > 630) {
                    PathUtils.includePoint(bounds, ComposeUtils.packFloats(left + (right - left) * 0.5f, top))
                }
                if (angleOffset < 360 && endAngle > 360) {
                    PathUtils.includePoint(bounds, ComposeUtils.packFloats(right, top + (bottom - top) * 0.5f))
                }
            }
        }

        // Radii within 0.001 of each other count as a circle, drawn with the single radius rx;
        // otherwise both radii go to an elliptical segment. forceMoveTo is true only when the path
        // already holds commands.
        if (Math.abs(rx - ry) <= 0.001f) {
            // Draw circular arc
            val forceMoveTo = pathBuilder.commands.isNotEmpty()
            pathBuilder.commands.add(ArcDrawAction(forceMoveTo, pathBuilder, startPoint, center, rx, startAngle, sweepAngle))
        } else {
            // Draw elliptical arc
            pathBuilder.commands.add(ArcCurveSegment(pathBuilder, center, rx, ry, startAngle, sweepAngle, true))
        }
        canvas.draw(pathBuilder, paint)
    }

    override fun drawRect(color: Long, topLeft: Long, size: Long) {
        // Rectangles are always filled; topLeft (5, 5) with size 10×20 draws from (5, 5) to (15,
        // 25).
        val style = Fill.INSTANCE
        val canvas = canvasContext
        val left = ChangeEvent.x(topLeft)
        val top = ChangeEvent.y(topLeft)
        val right = ChangeEvent.x(topLeft) + Size.width(size)
        val bottom = ChangeEvent.y(topLeft) + Size.height(size)
        val paint = paintWithColor(color, style)

        canvas.drawRect(left, top, right, bottom, paint)
    }

    override fun drawLine(color: Long, start: Long, end: Long, strokeWidth: Float) {
        val canvas = canvasContext
        // Shares strokePaint with paintForStyle but sets it directly: the given colour, no brush,
        // the given width, miter limit 4 and cap 1, which later Stroke calls may overwrite.
        var stroke = strokePaint
        if (stroke == null) {
            stroke = StrokePaint()
            stroke.style = 1
            strokePaint = stroke
        }

        if (!ColorFilterSpec.areEqual(stroke.color, color)) {
            stroke.color = color
        }
        if (stroke.brush != null) {
            stroke.brush = null
        }
        if (stroke.strokeWidth != strokeWidth) {
            stroke.strokeWidth = strokeWidth
        }
        if (stroke.strokeMiterLimit != 4f) {
            stroke.strokeMiterLimit = 4f
        }
        if (stroke.strokeCap != 1) {
            stroke.strokeCap = 1
        }

        // Returns after the paint is updated when the canvas has no path, so the line is dropped
        // silently.
        val path = canvas.path ?: return
        path.path.invokeMethod("beginPath", "")
        // Coordinates are divided by canvas.scale; with scale 2, a start at (10, 20) becomes
        // moveTo(5, 10) and a stroke width of 4 is sent as 2.
        path.moveTo(ChangeEvent.x(start) / canvas.scale, ChangeEvent.y(start) / canvas.scale)
        path.lineTo(ChangeEvent.x(end) / canvas.scale, ChangeEvent.y(end) / canvas.scale)
        val paintId = ErrorEffect.encodePaint(stroke)
        path.applyPaint(paintId)
        val width = stroke.strokeWidth / canvas.scale
        val args = JsonBuilder().apply {
            put("width", width)
        }.toString()
        path.path.invokeMethod("lineWidth", args)
        path.path.invokeMethod("stroke", "")
    }

    override fun drawImage(image: ImageResource, topLeft: Long, style: DrawStyle) {
        val canvas = canvasContext
        // Called only for its side effect: the style's paint loses any brush and is reset to
        // ColorFilterSpec.DEFAULT, even when the image is not drawn.
        configurePaint(null, style)
        val path = canvas.path
        if (path == null || !image.isReady) {
            return
        }
        val cacheKey = image.bitmap
        val dx = ChangeEvent.x(topLeft) / canvas.scale
        val dy = ChangeEvent.y(topLeft) / canvas.scale
        val dWidth = image.width / canvas.scale
        val dHeight = image.height / canvas.scale
        val args = JsonBuilder().apply {
            // The image is identified by its bitmap's i value; position and size are in canvas
            // units, so each is divided by the scale.
            put("cacheKey", cacheKey.i)
            put("dx", dx)
            put("dy", dy)
            put("dWidth", dWidth)
            put("dHeight", dHeight)
        }.toString()
        path.path.invokeMethod("drawImage", args)
    }

    override fun drawPath(path: PathBuilder, color: Long) {
        val canvas = canvasContext
        val paint = paintWithColor(color, Fill.INSTANCE)
        canvas.draw(path, paint)
    }

    override fun drawContext(): c_2 = drawContext

    /**
     * With a brush, non-finite start or end offsets are resolved against the current size and the
     * paint is returned with that brush and its colour untouched; without one, the brush is
     * cleared and the colour reset to ColorFilterSpec.DEFAULT.
     */
    fun configurePaint(
        brush: RoundRect?,
        style: DrawStyle
    ): StrokePaint {
        val paint = paintForStyle(style)
        if (brush != null) {
            val canvasSize = currentSize
            // Offsets that are not finite are resolved against the current size
            val shape = when {
                brush.isEmpty() -> brush
                else -> {
                    RoundRect(
                        brush.colors,
                        brush.stops,
                        if (!OffsetUtils.isFinite(brush.start)) {
                            ComposeUtils.packFloats(
                                if (Math.abs(ChangeEvent.x(brush.start)) <= Float.MAX_VALUE) {
                                    ChangeEvent.x(brush.start)
                                } else {
                                    Size.width(canvasSize)
                                },
                                if (Math.abs(ChangeEvent.y(brush.start)) <= Float.MAX_VALUE) {
                                    ChangeEvent.y(brush.start)
                                } else {
                                    Size.height(canvasSize)
                                }
                            )
                        } else {
                            brush.start
                        },
                        if (!OffsetUtils.isFinite(brush.end)) {
                            ComposeUtils.packFloats(
                                if (Math.abs(ChangeEvent.x(brush.end)) <= Float.MAX_VALUE) {
                                    ChangeEvent.x(brush.end)
                                } else {
                                    Size.width(canvasSize)
                                },
                                if (Math.abs(ChangeEvent.y(brush.end)) <= Float.MAX_VALUE) {
                                    ChangeEvent.y(brush.end)
                                } else {
                                    Size.height(canvasSize)
                                }
                            )
                        } else {
                            brush.end
                        }
                    )
                }
            }
            paint.brush = shape
            return paint
        } else if (paint.brush != null) {
            paint.brush = null
        }

        val color = ColorFilterSpec.DEFAULT
        if (!ColorFilterSpec.areEqual(paint.color, color)) {
            paint.color = color
        }
        return paint
    }

    /**
     * A solid colour and a brush are exclusive here: the colour is written if it differs and any
     * brush left by configurePaint is cleared.
     */
    fun paintWithColor(color: Long, style: DrawStyle): StrokePaint {
        val paint = paintForStyle(style)
        if (!ColorFilterSpec.areEqual(paint.color, color)) {
            paint.color = color
        }
        if (paint.brush != null) {
            paint.brush = null
        }
        return paint
    }

    /**
     * Fill reuses or creates the single fill paint. A Stroke updates the single stroke paint's
     * width and cap and pins its miter limit to 4, so callers must use the result before the next
     * call changes it. Any other DrawStyle throws ParcelException.
     */
    fun paintForStyle(style: DrawStyle): StrokePaint = when (style) {
        Fill.INSTANCE -> {
            fillPaint ?: StrokePaint().also {
                it.style = 0
                fillPaint = it
            }
        }
        is Stroke -> {
            val stroke = strokePaint ?: StrokePaint().also {
                it.style = 1
                strokePaint = it
            }
            if (stroke.strokeWidth != style.width) {
                stroke.strokeWidth = style.width
            }
            val miterLimit = 4.0f
            if (stroke.strokeCap != style.cap) {
                stroke.strokeCap = style.cap
            }
            if (stroke.strokeMiterLimit != miterLimit) {
                stroke.strokeMiterLimit = miterLimit
            }
            stroke
        }
        else -> throw ParcelException(0)
    }

    override fun drawRoundRect(rect: RoundRect?, topLeft: Long, size: Long, style: DrawStyle) {
        val canvas = canvasContext
        val left = ChangeEvent.x(topLeft)
        val top = ChangeEvent.y(topLeft)
        val right = ChangeEvent.x(topLeft) + Size.width(size)
        val bottom = ChangeEvent.y(topLeft) + Size.height(size)
        // The rect argument is passed as the brush, so its colours, stops and resolved offsets
        // fill the box computed above.
        val paint = configurePaint(rect, style)

        canvas.drawRect(left, top, right, bottom, paint)
    }

    override fun drawImageRect(
        image: Painter,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        style: DrawStyle
    ) {
        val canvas = canvasContext
        configurePaint(null, style)

        val path = canvas.path ?: return
        // Only a ready ImageResource is drawn; any other painter, or a missing path, returns after
        // the paint reset above.
        val painter = image as? ImageResource ?: return
        if (!painter.isReady) {
            return
        }
        val cacheKey = painter.bitmap
        val filterQuality = FilterQuality.DEFAULT
        val samplingFilter = SamplingFilter.DEFAULT
        val scale = canvas.scale

        // Offsets and sizes pack two ints: the high 32 bits and the low 32 bits
        val args = JsonBuilder().apply {
            put("cacheKey", cacheKey.i)
            // Source values are sent unscaled, while destination values are divided by scale;
            // dstOffset (40 shl 32) or 30 with scale 2 gives dx 20 and dy 15.
            put("sx", (srcOffset shr 32).toInt().toFloat())
            put("sy", (srcOffset and 0xffffffffL).toInt().toFloat())
            put("sWidth", (srcSize shr 32).toInt().toFloat())
            put("sHeight", (srcSize and 0xffffffffL).toInt().toFloat())
            put("dx", (dstOffset shr 32).toInt() / scale)
            put("dy", (dstOffset and 0xffffffffL).toInt() / scale)
            put("dWidth", (dstSize shr 32).toInt() / scale)
            put("dHeight", (dstSize and 0xffffffffL).toInt() / scale)
        }.toString()
        path.path.invokeMethod("drawImage", args)
    }
}
