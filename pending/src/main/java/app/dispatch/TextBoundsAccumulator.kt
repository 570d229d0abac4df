/*
 * Accumulates, over a walk of text nodes, the topmost and bottommost node and the union of their
 * bounds, with each node placed at the offsets passed along with it. Results live in caller-owned
 * Ref holders that each call reads and updates, so the caller must seed them before the walk and
 * read them afterwards. Only nodes with visibility 0 that match the filter take part.
 */
package app.dispatch

import kotlin.jvm.internal.Ref

class TextBoundsAccumulator(
    val filter: TextFilter,
    val minY: Ref.IntRef, val minX: Ref.IntRef, val topmostText: Ref.ObjectRef<TextNode?>,
    val maxY: Ref.IntRef, val maxX: Ref.IntRef, val bottommostText: Ref.ObjectRef<TextNode?>,
    val left: Ref.FloatRef, val top: Ref.FloatRef, val right: Ref.FloatRef, val bottom: Ref.FloatRef
) : (TextNode, Int, Int) -> Unit {

    override fun invoke(p1: TextNode, p2: Int, p3: Int) {
        val it = p1
        val adjX = p2
        val adjY = p3
        val visible = it.visibility == 0
        if (!visible || !it.matches(filter)) return

        // Ties on y go to the smaller x for the topmost node and to the larger x for the
        // bottommost. For example, nodes at (10, 5) and then (4, 5) make the second one topmost.
        if (adjY < minY.element || (adjY == minY.element && adjX < minX.element)) {
            minX.element = adjX; minY.element = adjY
            topmostText.element = it
        }
        if (adjY > maxY.element || (adjY == maxY.element && adjX > maxX.element)) {
            maxX.element = adjX; maxY.element = adjY
            bottommostText.element = it
        }
        // getBounds fills filter.rect, which is shared scratch space, and each edge is then
        // shifted by the offsets. For example, a rect left of 2 at adjX 10 pulls left down to at
        // most 12.
        it.getBounds(filter.rect)
        val rc = filter.rect
        left.element = minOf(left.element, rc.left + adjX)
        top.element = minOf(top.element, rc.top + adjY)
        right.element = maxOf(right.element, rc.right + adjX)
        bottom.element = maxOf(bottom.element, rc.bottom + adjY)
    }
}
