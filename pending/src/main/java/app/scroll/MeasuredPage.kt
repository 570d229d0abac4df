/*
 * Holds one measured state of a horizontally paged layout: page indices and offsets, the counts of
 * pages kept before and after, placed items and the scroll position. The shorter constructor fills
 * everything except the page numbers, measureResult and scope with empty, null, zero or false
 * values.
 */
package app.scroll

import app.concurrent.TaskScope
import app.geometry.Sizes
import ui.gesture.Orientation
import ui.layout.MeasureResult
import ui.paging.Direction

/**
 * Width, height and the other MeasureResult members come straight from measureResult through
 * delegation.
 */
class MeasuredPage(
    val items: List<Any?>,
    val viewport: Int,
    val firstPageIndex: Int,
    val firstPageOffset: Int,
    val beforePages: Int,
    val afterPages: Int,
    val placeables: List<Any?>,
    val startOffset: MeasuredItem?,
    val endOffset: MeasuredItem?,
    var scrollOffset: Float,
    var lane: Int,
    var reverse: Boolean,
    val measureResult: MeasureResult,
    val wrapped: Boolean,
    val alignments: List<Any?>,
    val visibleItems: List<Any?>,
    // Accepted from callers but not retained.
    scope: TaskScope
) : MeasureResult by measureResult {

    /**
     * Fixed whatever the constructor receives; scopeDirection below is fixed to LTR the same way.
     */
    val orientation: Orientation = Orientation.Horizontal

    val scopeDirection: Direction = Direction.LTR

    constructor(
        viewport: Int,
        firstPageIndex: Int,
        firstPageOffset: Int,
        beforePages: Int,
        afterPages: Int,
        measureResult: MeasureResult,
        scope: TaskScope
    ) : this(
        emptyList(),
        viewport,
        firstPageIndex,
        firstPageOffset,
        beforePages,
        afterPages,
        emptyList(),
        null,
        null,
        0.0f,
        0,
        false,
        measureResult,
        false,
        emptyList(),
        emptyList(),
        scope
    )

    // Width and height of the wrapped result packed into one value.
    fun packedSize(): Long {
        return Sizes.pack(measureResult.width, measureResult.height)
    }
}
