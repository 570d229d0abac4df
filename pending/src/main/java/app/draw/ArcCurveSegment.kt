/*
 * Turns one elliptical arc into a chain of cubic Bezier curves, none wider than a quarter turn,
 * and writes them to a NativeCanvas when the recorded command runs. Centre and radii come from the
 * owning PathBuilder's offset and scale at draw time. The angles are cut at multiples of a quarter
 * turn, and each piece is emitted in one of two ways. In mode 0 it is a JSON `bezierCurveTo` call
 * on a Holder. Otherwise it is an SVG-style `C` segment appended to a StringBuilder.
 */
package app.draw

import app.view.Holder
import json.JsonBuilder
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

private const val DEG_TO_RAD = 0.017453292f
private const val HALF_PI = 1.5707964f

/**
 * Converts an arc command into a series of cubic Bezier curves,
 * each spanning at most a quarter turn.
 *
 * Curves go either to the native view as `bezierCurveTo` calls or into a string-builder path.
 */
class ArcCurveSegment(
    val pathBuilder: PathBuilder,
    val offset: Offset2,
    val radiusX: Float,
    val radiusY: Float,
    val startAngle: Float,
    val sweepAngle: Float,
    val moveTo: Boolean,
) : (NativeCanvas) -> Unit {

    override fun invoke(draw: NativeCanvas) {
        val pathMath = PathBuilder.pathMath
        val cx = (offset.x + pathBuilder.offsetX) / pathBuilder.scale
        val cy = (offset.y + pathBuilder.offsetY) / pathBuilder.scale
        val rx = radiusX / pathBuilder.scale
        val ry = radiusY / pathBuilder.scale
        // Normalize the start angle into [0, 360) degrees before converting to radians
        val startDegrees = if (startAngle >= 0f) startAngle % 360 else startAngle % 360 + 360
        val startRad = startDegrees * DEG_TO_RAD
        val endRad = DEG_TO_RAD * sweepAngle + startRad

        val isClockwise = sweepAngle > 0
        // The step function is picked by sweep direction, so a zero sweep takes the backward
        // branch.
        val nextCorner = if (isClockwise) pathMath::nextRadiansForward else pathMath::nextRadiansBackward
        // The first target is the nearest quarter-turn boundary in the sweep direction, clamped to
        // the arc end. For example, a start of 0.5 rad going clockwise gives ceil(0.318) * π/2 =
        // 1.5708, unless endRad comes sooner.
        val firstCorner = if (isClockwise) {
            kotlin.math.min(kotlin.math.ceil((startRad / HALF_PI).toDouble()).toFloat() * HALF_PI, endRad)
        } else {
            kotlin.math.max(kotlin.math.floor((startRad / HALF_PI).toDouble()).toFloat() * HALF_PI, endRad)
        }

        var cornerRad = startRad
        var targetRad = firstCorner
        // Skip an empty first segment when the start already lies on a quarter-turn boundary
        if (abs(cornerRad - targetRad) <= 0.001f) {
            cornerRad = targetRad
            targetRad = nextCorner(targetRad, endRad)
        }

        var startX = cx + cos(cornerRad) * rx
        var startY = cy + sin(cornerRad) * ry
        // Either starts a new subpath at the arc's first point or joins it to the current point
        // with a straight line.
        if (moveTo) draw.moveTo(startX, startY) else draw.lineTo(startX, startY)

        while (true) {
            val endX = cx + cos(targetRad) * rx
            val endY = cy + sin(targetRad) * ry
            // Control-point distance for approximating a circular arc with a cubic Bezier
            val controlScale = tan((targetRad - cornerRad) * 0.25f) * 4.0f / 3.0f
            val cpOffsetX = rx * controlScale
            val cpOffsetY = controlScale * ry
            // The control points sit along the ellipse tangent (-sin, cos). The first lies forward
            // of the segment start and the second lies back from the segment end.
            val cp1x = startX - sin(cornerRad) * cpOffsetX
            val cp1y = startY + cos(cornerRad) * cpOffsetY
            val cp2x = endX + sin(targetRad) * cpOffsetX
            val cp2y = endY - cos(targetRad) * cpOffsetY

            when (draw.mode) {
                0 -> {
                    val params = JsonBuilder()
                    params.put("cp1x", cp1x)
                    params.put("cp1y", cp1y)
                    params.put("cp2x", cp2x)
                    params.put("cp2y", cp2y)
                    params.put("x", endX)
                    params.put("y", endY)
                    (draw.output as Holder).callMethod("bezierCurveTo", params.toString())
                }
                else -> {
                    val path = draw.output as StringBuilder
                    // A space is added only between segments, so an empty path starts directly
                    // with "C".
                    if (path.length > 0) {
                        path.append(' ')
                    }
                    path.append("C ").append(cp1x).append(' ').append(cp1y).append(' ').append(cp2x).append(' ')
                        .append(cp2y).append(' ').append(endX).append(' ').append(endY)
                }
            }

            val nextTarget = nextCorner(targetRad, endRad)
            // The loop ends only once a target lands within 0.001 rad of endRad.
            if (abs(targetRad - endRad) <= 0.001f) {
                break
            }

            startX = endX
            startY = endY
            cornerRad = targetRad
            targetRad = nextTarget
        }
    }
}
