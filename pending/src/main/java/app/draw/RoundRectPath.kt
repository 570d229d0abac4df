/*
 * Replays a rounded rectangle as an outline made of lines and quarter-circle arcs. It reads the
 * builder's offset and scale at draw time. Every coordinate adds the offset first and then divides
 * by scale. The radii are divided by scale only.
 */
package app.draw

/**
 * Converts a rounded-rectangle command into line and arc commands.
 */
class RoundRectPath(
    val pathBuilder: PathBuilder,
    val rect: RoundRect,
    val topLeft: Float,
    val topRight: Float,
    val bottomRight: Float,
    val bottomLeft: Float,
    val startX: Float,
    val startY: Float,
) : (NativeCanvas) -> Unit {

    override fun invoke(draw: NativeCanvas) {
        val halfPi = Math.PI.toFloat() / 2f

        val offsetX = pathBuilder.offsetX
        val offsetY = pathBuilder.offsetY
        val scale = pathBuilder.scale
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom

        // The outline starts on the left edge just below the top-left corner. It goes clockwise:
        // top-left arc from π to 1.5π, top edge, top-right arc to 2π, right edge, bottom-right arc
        // from 0 to π/2, bottom edge, bottom-left arc up to π. It then closes back to the start.
        draw.moveTo((offsetX + left) / scale, (offsetY + top + topLeft) / scale)
        draw.arcTo((offsetX + left + topLeft) / scale, (offsetY + top + topLeft) / scale, topLeft / scale, Math.PI.toFloat(), Math.PI.toFloat() * 1.5f, false)
        draw.lineTo((offsetX + right - topRight) / scale, (offsetY + top) / scale)
        draw.arcTo((offsetX + right - topRight) / scale, (offsetY + top + topRight) / scale, topRight / scale, Math.PI.toFloat() * 1.5f, Math.PI.toFloat() * 2f, false)
        draw.lineTo((offsetX + right) / scale, (offsetY + bottom - bottomRight) / scale)
        draw.arcTo((offsetX + right - bottomRight) / scale, (offsetY + bottom - bottomRight) / scale, bottomRight / scale, 0f, halfPi, false)
        draw.lineTo((offsetX + left + bottomLeft) / scale, (offsetY + bottom) / scale)
        draw.arcTo((offsetX + left + bottomLeft) / scale, (offsetY + bottom - bottomLeft) / scale, bottomLeft / scale, halfPi, Math.PI.toFloat(), false)
        draw.lineTo((offsetX + left) / scale, (offsetY + top + topLeft) / scale)
        // This returns to the point that was current when the rectangle was recorded, so later
        // lineTo commands continue from there instead of from the rectangle's outline.
        draw.moveTo((offsetX + startX) / scale, (offsetY + startY) / scale)
    }
}
