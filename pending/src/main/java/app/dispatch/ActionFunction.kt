/*
 * Implements a three-argument function whose action is fixed by kind at construction. Kinds 0 and
 * 1 clear a text view's highlight. Any other kind measures a layout child and places it inside an
 * edge inset taken from the spacing theme.
 */
package app.dispatch

import layout.LayoutChild
import layout.LayoutReceiver
import placement.PlacementBlock
import sizing.SizeLimits
import theme.Spacing
import units.SizeConstraints

class ActionFunction(val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? =
        when (kind) {
            0 -> {
                val view = first as HighlightTextView
                second as Int
                third as Int
                // Passing -1 for both ends drops any selection before the stored range is nulled.
                // The Int casts above only check the argument types; their values are not used.
                view.highlighter?.setSelection(-1, -1)
                view.highlightRange = null
                Unit
            }
            1 -> {
                val view = first as HighlightTextView
                second as Int
                third as Int
                view.highlighter?.setSelection(-1, -1)
                view.highlightRange = null
                Unit
            }
            else -> {
                val scope = first as LayoutReceiver
                val measurable = second as LayoutChild
                val constraints = third as SizeConstraints
                val boxPadding = scope.toPixels(Spacing.edgeInset)
                val packed = constraints.packed
                val extra = boxPadding * 2
                // measure taller than allowed and report a size reduced by the padding on both sides
                val placeable = measurable.measure(SizeLimits.offset(0, extra, packed))
                // With an inset of 8 px, extra is 16, so a child measured at 116 px tall is
                // reported as 100 px tall.
                val height = placeable.height - extra
                scope.layout(placeable.width, height, PlacementBlock(boxPadding, 2, placeable))
            }
        }
}
