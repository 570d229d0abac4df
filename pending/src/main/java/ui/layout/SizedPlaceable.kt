/*
 * Takes a width and height, packs them with SizePacking and reports the result as its measured
 * size. The kind given by the creator selects among branches that all do the same thing. Placement
 * calls take no action, and calculateAlignmentLine returns Int.MIN_VALUE for every kind.
 */
package ui.layout

import app.util.SizePacking
import ui.unit.IntSizeSupport

/**
 * Placeable of a fixed size that places nothing and reports no alignment lines.
 */
class SizedPlaceable : Placeable {
    val kind: Int
    /**
     * All kind branches pack the size the same way, so kind never changes the reported size.
     * MeasurableWrapper passes 0, 1 or 2.
     */
    constructor(width: Int, height: Int, kind: Int) : super() {
        this.kind = kind
        when (kind) {
            1 -> {
                val size = SizePacking.pack(width, height)
                IntSizeSupport.zero
                setMeasuredSize(size)
            }
            2 -> {
                val size = SizePacking.pack(width, height)
                IntSizeSupport.zero
                setMeasuredSize(size)
            }
            else -> {
                val size = SizePacking.pack(width, height)
                IntSizeSupport.zero
                setMeasuredSize(size)
            }
        }
    }

    private fun placeRelative(position: Long, zIndex: Float, layerBlock: Function1<Any?, Any?>?) = Unit

    private fun placeWithLayer(position: Long, zIndex: Float, layerBlock: Function1<Any?, Any?>?) = Unit

    private fun placeRelativeWithLayer(position: Long, zIndex: Float, layerBlock: Function1<Any?, Any?>?) = Unit

    override fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int = when (this.kind) {
        0 -> Int.MIN_VALUE
        1 -> Int.MIN_VALUE
        else -> Int.MIN_VALUE
    }

    override fun placeAt(position: Long, zIndex: Float, layerBlock: Function1<Any?, Any?>?) {
        val currentKind = this.kind
    }
}
