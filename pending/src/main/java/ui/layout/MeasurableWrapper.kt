/*
 * Wraps a Measurable so that measuring it returns a fixed-size placeholder, sized from one of the
 * wrapped node's intrinsic measurements rather than from a real measure pass. Intrinsic queries
 * and parentData pass straight through to the wrapped node. measure uses direction to choose width
 * or height and dimension to choose min or max, then fills the other axis from the constraints.
 * Three constructors take three different pairs of enum types and record kind 0, 1 or 2. measure
 * uses kind to compare against the matching enum constants and passes it on to SizedPlaceable.
 */
package ui.layout

import ui.node.DimensionKindN
import ui.node.IntrinsicSizeKindN
import ui.unit.ConstraintsOps

class MeasurableWrapper : Measurable {
    /**
     * kind 0 pairs IntrinsicBoundKind with IntrinsicAxisKind, kind 1 pairs IntrinsicSizeKind with
     * DimensionKind, and kind 2 pairs the N variants. Comparisons use ==, so a constant from a
     * different pair matches no Width or Max check and takes the height or min path.
     */
    val kind: Int
    val measurable: Measurable
    val dimension: Enum<*>
    val direction: Enum<*>
    constructor(measurable: Measurable, dimension: IntrinsicSizeKind, direction: DimensionKind) {
        this.kind = 1
        this.measurable = measurable
        this.dimension = dimension
        this.direction = direction
    }

    constructor(measurable: Measurable, dimension: IntrinsicBoundKind, direction: IntrinsicAxisKind) {
        this.kind = 0
        this.measurable = measurable
        this.dimension = dimension
        this.direction = direction
    }

    constructor(measurable: Measurable, dimension: IntrinsicSizeKindN, direction: DimensionKindN) {
        this.kind = 2
        this.measurable = measurable
        this.dimension = dimension
        this.direction = direction
    }

    /**
     * Intrinsics pass through unchanged, so the wrapper reports the same values that measure
     * builds its size from.
     */
    override fun minIntrinsicWidth(height: Int): Int = this.measurable.minIntrinsicWidth(height)

    override fun maxIntrinsicWidth(height: Int): Int = this.measurable.maxIntrinsicWidth(height)

    override fun minIntrinsicHeight(width: Int): Int = this.measurable.minIntrinsicHeight(width)

    override fun maxIntrinsicHeight(width: Int): Int = this.measurable.maxIntrinsicHeight(width)

    override fun parentData(): Any? = this.measurable.parentData()

    /**
     * Builds a placeable from one intrinsic instead of measuring the wrapped node. The wrapped
     * node's measure is never called here.
     */
    override fun measure(constraints: Long): Placeable {
        // Fallback extent for an unbounded axis: Int.MAX_VALUE shr 16 gives 32767.
        val maxDim = Int.MAX_VALUE shr 16
        when (this.kind) {
            0 -> {
                // A width intrinsic is queried with the maximum height as its cross size, and a
                // height intrinsic with the maximum width. For example, Width with Max calls
                // maxIntrinsicWidth(maxHeight).
                val measuredDim = if (this.direction == IntrinsicAxisKind.Width) {
                    if (this.dimension == IntrinsicBoundKind.Max) {
                        this.measurable.maxIntrinsicWidth(ConstraintsOps.maxHeight(constraints))
                    } else {
                        this.measurable.minIntrinsicWidth(ConstraintsOps.maxHeight(constraints))
                    }
                } else {
                    if (this.dimension == IntrinsicBoundKind.Max) {
                        this.measurable.maxIntrinsicHeight(ConstraintsOps.maxWidth(constraints))
                    } else {
                        this.measurable.minIntrinsicHeight(ConstraintsOps.maxWidth(constraints))
                    }
                }
                // The intrinsic becomes the size on the chosen axis as is. The other axis takes
                // the max constraint when it is bounded, else 32767. For example, Width with an
                // intrinsic of 120 and a bounded maxHeight of 400 gives 120 x 400; with unbounded
                // height it gives 120 x 32767.
                return if (this.direction == IntrinsicAxisKind.Width) {
                    val cw = if (ConstraintsOps.hasBoundedHeight(constraints)) ConstraintsOps.maxHeight(constraints) else maxDim
                    SizedPlaceable(measuredDim, cw, 0)
                } else {
                    val ch = if (ConstraintsOps.hasBoundedWidth(constraints)) ConstraintsOps.maxWidth(constraints) else maxDim
                    SizedPlaceable(ch, measuredDim, 0)
                }
            }
            // Same steps as kind 0, compared against IntrinsicSizeKind and DimensionKind.
            1 -> {
                val measuredDim = if (this.direction == DimensionKind.Width) {
                    if (this.dimension == IntrinsicSizeKind.Max) {
                        this.measurable.maxIntrinsicWidth(ConstraintsOps.maxHeight(constraints))
                    } else {
                        this.measurable.minIntrinsicWidth(ConstraintsOps.maxHeight(constraints))
                    }
                } else {
                    if (this.dimension == IntrinsicSizeKind.Max) {
                        this.measurable.maxIntrinsicHeight(ConstraintsOps.maxWidth(constraints))
                    } else {
                        this.measurable.minIntrinsicHeight(ConstraintsOps.maxWidth(constraints))
                    }
                }
                return if (this.direction == DimensionKind.Width) {
                    val cw = if (ConstraintsOps.hasBoundedHeight(constraints)) ConstraintsOps.maxHeight(constraints) else maxDim
                    SizedPlaceable(measuredDim, cw, 1)
                } else {
                    val ch = if (ConstraintsOps.hasBoundedWidth(constraints)) ConstraintsOps.maxWidth(constraints) else maxDim
                    SizedPlaceable(ch, measuredDim, 1)
                }
            }
            else -> {
                // Same steps for the N enum variants. Any kind other than 0 or 1 lands here.
                val measuredDim = if (this.direction == DimensionKindN.Width) {
                    if (this.dimension == IntrinsicSizeKindN.Max) {
                        this.measurable.maxIntrinsicWidth(ConstraintsOps.maxHeight(constraints))
                    } else {
                        this.measurable.minIntrinsicWidth(ConstraintsOps.maxHeight(constraints))
                    }
                } else {
                    if (this.dimension == IntrinsicSizeKindN.Max) {
                        this.measurable.maxIntrinsicHeight(ConstraintsOps.maxWidth(constraints))
                    } else {
                        this.measurable.minIntrinsicHeight(ConstraintsOps.maxWidth(constraints))
                    }
                }
                return if (this.direction == DimensionKindN.Width) {
                    val cw = if (ConstraintsOps.hasBoundedHeight(constraints)) ConstraintsOps.maxHeight(constraints) else maxDim
                    SizedPlaceable(measuredDim, cw, 2)
                } else {
                    val ch = if (ConstraintsOps.hasBoundedWidth(constraints)) ConstraintsOps.maxWidth(constraints) else maxDim
                    SizedPlaceable(ch, measuredDim, 2)
                }
            }
        }
    }
}
