/*
 * Records path operations as closures to be replayed later onto a NativeCanvas, and keeps a
 * running bounding box plus the start and current points. moveTo, lineTo and addRoundRect update
 * the state right away but defer the drawing to command objects. Those objects read scale and
 * offsetX/offsetY from this builder only when draw() replays them. draw() must therefore set the
 * scale before any command runs.
 */
package app.draw

/**
 * Mutable path builder that records drawing commands and tracks the bounds they cover.
 */
class PathBuilder {
    /**
     * The subpath start is set only by a moveTo issued while no commands exist yet, and close()
     * returns to it.
     */
    var startX: Float = 0f
    var startY: Float = 0f
    var currentX: Float = 0f
    var currentY: Float = 0f
    var offsetX: Float = 0f
    var offsetY: Float = 0f
    val commands = mutableListOf<(NativeCanvas) -> Unit>()
    var scale: Float = 1f
    /**
     * The inverted infinite rectangle means any real min/max update replaces it.
     */
    val bounds = Rect2(
        left = Float.POSITIVE_INFINITY,
        top = Float.POSITIVE_INFINITY,
        right = Float.NEGATIVE_INFINITY,
        bottom = Float.NEGATIVE_INFINITY,
    )

    fun moveTo(x: Float, y: Float) {
        if (commands.isEmpty()) {
            startX = x
            startY = y
        }
        currentX = x
        currentY = y
        pathMath.extendBounds(bounds, x, y)
        commands += TranslatedDrawAction(pathBuilder = this, x = x, y = y, actionType = 0)
    }

    fun lineTo(x: Float, y: Float) {
        currentX = x
        currentY = y
        pathMath.extendBounds(bounds, x, y)
        commands += TranslatedDrawAction(pathBuilder = this, x = x, y = y, actionType = 1)
    }

    fun addRoundRect(rect: RoundRect) {
        // The current point is captured here so the round-rect command can move back to it after
        // outlining.
        val originX = currentX
        val originY = currentY
        val topLeft = pathMath.toPixels(rect.topLeftRadius)
        val topRight = pathMath.toPixels(rect.topRightRadius)
        val bottomRight = pathMath.toPixels(rect.bottomRightRadius)
        val bottomLeft = pathMath.toPixels(rect.bottomLeftRadius)

        // An empty box is overwritten with the rectangle, and a non-empty one is widened to
        // include it.
        if (!pathMath.isEmpty(bounds)) {
            bounds.left = minOf(bounds.left, rect.left)
            bounds.top = minOf(bounds.top, rect.top)
            bounds.right = maxOf(bounds.right, rect.right)
            bounds.bottom = maxOf(bounds.bottom, rect.bottom)
        } else {
            bounds.left = rect.left
            bounds.top = rect.top
            bounds.right = rect.right
            bounds.bottom = rect.bottom
        }

        commands += RoundRectPath(
            pathBuilder = this,
            rect = rect,
            topLeft = topLeft,
            topRight = topRight,
            bottomRight = bottomRight,
            bottomLeft = bottomLeft,
            startX = originX,
            startY = originY,
        )
    }

    fun close() {
        currentX = startX
        currentY = startY
        commands.add { it.closePath() }
    }

    fun draw(context: NativeCanvas, scale: Float) {
        // Scale is stored before replay because every command divides by pathBuilder.scale when
        // invoked.
        this.scale = scale
        val prevOffsetX = offsetX
        val prevOffsetY = offsetY
        val count = commands.size
        for (index in 0 until count) {
            commands[index](context)
        }
        // Offsets are put back after replay so commands that change them don't leak into later
        // draws.
        offsetX = prevOffsetX
        offsetY = prevOffsetY
    }

    companion object {
        val pathMath = PathUtils()
    }
}
