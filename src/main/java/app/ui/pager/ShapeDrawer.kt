/*
 * Both modes share untyped fields that are cast back in invoke. The constructor used fixes type,
 * so calling an instance with the other mode's argument throws ClassCastException.
 */
package app.ui.pager

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.vector.PathBuilder

/**
 * Type 0 accumulates a drag delta into an offset clamped to [-min, 0].
 * Type 1 traces the outline of a rectangle, starting at the middle of its top edge, and then
 * moves to the point ([current], [min]); all coordinates are shifted and scaled by the transform.
 */
class ShapeDrawer : (Any?) -> Unit {
    constructor(current: Float, min: Float, resultList: MutableState<Boolean>, value: MutableState<Float>) {
        this.type = 0
        this.current = current
        this.min = min
        this.resultList = resultList
        this.value = value
    }
    constructor(resultList: Rect, value: PathTransform, current: Float, min: Float) {
        this.type = 1
        this.resultList = resultList
        this.value = value
        this.current = current
        this.min = min
    }
    private val type: Int
    private val current: Float
    private val min: Float
    private val resultList: Any
    private val value: Any

    @Suppress("UNCHECKED_CAST")
    override fun invoke(delta: Any?) {
        when (this.type) {
            0 -> {
                val amount = delta as Float
                val started = this.resultList as MutableState<Boolean>
                val offset = this.value as MutableState<Float>
                // The first delta starts from current. Later deltas build on the stored offset.
                // E.g. current -50, min 200: delta -30 gives -80, then delta -400 clamps to -200.
                val base = if (started.value) offset.value else this.current
                started.value = true
                // min must be non-negative, because coerceIn throws when -min exceeds 0.
                offset.value = (base + amount).coerceIn(-this.min, 0.0f)
            }
            else -> {
                val path = delta as PathBuilder
                val rect = this.resultList as Rect
                val transform = this.value as PathTransform
                // E.g. rect 0..100 wide and 10..50 high, zero offsets, scale 2: the path starts at
                // (25, 5), then runs to (50, 5), (50, 25), (0, 25), (0, 5) and back to (25, 5).
                val midX = (rect.left + rect.right) * 0.5f
                path.moveTo((transform.offsetX + midX) / transform.scale, (transform.offsetY + rect.top) / transform.scale)
                path.lineTo((transform.offsetX + rect.right) / transform.scale, (transform.offsetY + rect.top) / transform.scale)
                path.lineTo((transform.offsetX + rect.right) / transform.scale, (transform.offsetY + rect.bottom) / transform.scale)
                path.lineTo((transform.offsetX + rect.left) / transform.scale, (transform.offsetY + rect.bottom) / transform.scale)
                path.lineTo((transform.offsetX + rect.left) / transform.scale, (transform.offsetY + rect.top) / transform.scale)
                path.lineTo((transform.offsetX + midX) / transform.scale, (transform.offsetY + rect.top) / transform.scale)
                // Starts a new subpath without drawing, using the same offset and scale as the
                // rectangle.
                path.moveTo((transform.offsetX + this.current) / transform.scale, (transform.offsetY + this.min) / transform.scale)
            }
        }
    }
}
