/*
 * Places the stored placeable at the scope's origin when invoked, with variant choosing the call.
 * Most variants place at (0, 0), variant 1 places relative to layout direction, and variant 7
 * computes a mirrored origin itself.
 */
package app.canvas

import app.math.IntPacking
import ui.layout.LayoutScope
import app.ui.layout.Placeable
import app.ui.unit.FilterQuality
import app.ui.unit.LayoutDirection

class LayoutPlaceable(
    val placeable: Placeable,
    val variant: Int
): (LayoutScope) -> Unit {
    override fun invoke(scope: LayoutScope) {
        val p = placeable
        when(variant) {
            0 -> scope.place(p, 0, 0)
            1 -> scope.placeRelative(p, 0, 0)
            2 -> scope.place(p, 0,0, 0.0f)
            3 -> scope.place(p, 0, 0, 0.0f)
            4 -> scope.place(p, 0, 0, 0.0f)
            5 -> scope.place(p, 0, 0)
            6 -> scope.place(p, 0, 0)
            7 -> {
                val org = FilterQuality.zero
                // In right-to-left layouts the origin is mirrored against the scope width
                if (scope.layoutDirection == LayoutDirection.Ltr || scope.width == 0) {
                    LayoutScope.beginPlacement(scope, p)
                    p.placeAt(if (!FilterQuality.equals(p.position, org)) FilterQuality.plus(org, p.position)
                    else org, 0.0f, null)
                } else {
                    val l = org
                    val w = scope.width
                    // The origin holds x in the high 32 bits and y in the low 32; the mirrored x
                    // is scope width minus placeable width minus old x, so width 100, placeable 30
                    // and x 0 give x 70.
                    val newOrg = IntPacking.packInts((w - p.width - (l shr 32).toInt()), (l and 0xffffffffL).toInt())
                    LayoutScope.beginPlacement(scope, p)
                    p.placeAt(if (!FilterQuality.equals(p.position, newOrg)) FilterQuality.plus(newOrg, p.position)
                    else newOrg, 0.0f, null)
                }
            }
            8 -> scope.place(p, 0, 0)
            else -> {
                scope.place(p, 0, 0, 0.0f)
            }
        }
    }
}
