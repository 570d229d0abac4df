/*
 * Draws an arrow-shaped tab in one solid colour by clipping a ColorDrawable fill to a Path. The
 * init block converts the dp sizes to pixels first, so the secondary constructor can build the
 * path from unit, height and cornerRadius. The variant picks one of two mirrored shapes. The
 * intrinsic size is four units wide by height tall.
 */
package app.dispatch

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import app.ui.pager.LayoutUtils
import jalderel.render.RenderContext

class ArrowDrawable(context: RenderContext) : ColorDrawable() {

    val height: Int
    val unit: Int
    val cornerRadius: Float

    var variant = 0

    init {
        setColor(-13388315)
        height = LayoutUtils.dpToPxInt(context, 25f)
        unit = LayoutUtils.dpToPxInt(context, 10f)
        cornerRadius = LayoutUtils.dpToPx(context, 6f)
    }

    /**
     * Variant 1 spans x from unit to 2*unit. Any other value spans 2*unit to 3*unit, a mirror
     * image about the line x = 2*unit.
     */
    constructor(surface: NodeFilterTarget, variant: Int) : this(surface.jalderelRenderContext) {
        this.variant = variant

        when (variant) {
            1 -> {
                val path = Path()
                val leftX = unit.toFloat()
                val topY = 0f
                val midX = (unit * 2).toFloat()
                val midY = unit.toFloat()
                val rightX = (unit * 2).toFloat()
                val bottomY = (height - cornerRadius).toFloat()
                val bottomRightY = height.toFloat()
                path.moveTo(leftX, topY)
                path.lineTo(midX, midY)
                path.lineTo(rightX, bottomY)
                val arcEndX = (unit * 2).toFloat()
                val arcRadius = cornerRadius * 2
                // Rounds the lower right corner: starting at (2*unit, height - r), a 90° sweep
                // ends at (2*unit - r, height). With unit 10dp, r 6dp and height 25dp, the outline
                // runs (10,0), (20,10), (20,19), the arc, (14,25), (10,25).
                path.arcTo(
                    arcEndX - arcRadius,
                    bottomRightY - arcRadius,
                    arcEndX,
                    bottomRightY,
                    0f,
                    90f,
                    false
                )
                val closeX = unit.toFloat()
                path.lineTo(closeX, bottomRightY)
                path.close()
                arrowPath = path
            }
            else -> {
                val path = Path()
                val startX = (unit * 3).toFloat()
                val startY = 0f
                val leftX = (unit * 2).toFloat()
                val leftY = unit.toFloat()
                val rightX = (unit * 2).toFloat()
                val rightY = (height - cornerRadius).toFloat()
                val closeX = (unit * 3).toFloat()
                val closeY = height.toFloat()
                path.moveTo(startX, startY)
                path.lineTo(leftX, leftY)
                path.lineTo(rightX, rightY)
                val arcLeft = (unit * 2).toFloat()
                val arcTop = (height - cornerRadius * 2).toFloat()
                val diameter = cornerRadius * 2
                // Starts at 180° on the oval's left edge and sweeps -90°. This rounds the lower
                // left corner from (20,19) to (26,25) in the same dp example, before the line out
                // to (30,25).
                path.arcTo(
                    arcLeft,
                    arcTop,
                    arcLeft + diameter,
                    closeY,
                    180f,
                    -90f,
                    false
                )
                path.lineTo(closeX, closeY)
                path.close()
                arrowPath = path
            }
        }
    }

    /**
     * Assigned only in the secondary constructor, so draw needs an instance built through that
     * constructor.
     */
    lateinit var arrowPath: Path

    override fun draw(canvas: Canvas) {
        val saveCount = canvas.save()
        // Every variant takes the else branch. The save/restore pair keeps the clip from affecting
        // later drawing on the canvas.
        when (variant) {
            else -> {
                val clip = arrowPath
                canvas.clipPath(clip)
            }
        }
        super.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun getIntrinsicWidth(): Int {
        return unit * 4
    }
}
