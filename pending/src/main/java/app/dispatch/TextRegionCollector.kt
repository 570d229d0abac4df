package app.dispatch

import java.util.ArrayList

/**
 * Collects visible text nodes that have content, together with their offsets, into [hits].
 * Mode 0 keeps nodes whose vertical span overlaps the range from [limitY] to [limitX] and clears
 * the layout range and pending hit of every other node; any other mode keeps nodes that contain
 * the point ([limitY], [limitX]).
 */
class TextRegionCollector(
    val limitY: Float,
    val limitX: Float,
    val hits: ArrayList<Triple<TextNode, Int, Int>>,
    val mode: Int
) : (TextNode, Int, Int) -> Unit {

    override fun invoke(p1: TextNode, p2: Int, p3: Int) {
        val it = p1
        val adjX = p2
        val adjY = p3
        when (mode) {
            0 -> {
                // For example, a node at adjY 100 with height 50 is kept when limitY is 120 and
                // limitX is 200, because 120 < 150 and 200 >= 100.
                if (limitY < it.height + adjY && limitX >= adjY &&
                    it.visibility == 0 && it.childCount() > 0
                ) {
                    hits.add(Triple(it, adjX, adjY))
                } else {
                    // Every node that is not kept is reset here, including ones that fail only on
                    // visibility or content.
                    it.layoutRange?.setRange(-1, -1)
                    it.pendingHit = null
                }
            }
            else -> {
                // The containment test is half-open: x must lie in [adjX, adjX + width) and y in
                // [adjY, adjY + height).
                if (limitY < it.width + adjX && limitY >= adjX) {
                    if (limitX < it.height + adjY && limitX >= adjY &&
                        it.visibility == 0 && it.childCount() > 0
                    ) {
                        hits.add(Triple(it, adjX, adjY))
                    }
                }
            }
        }
    }
}
