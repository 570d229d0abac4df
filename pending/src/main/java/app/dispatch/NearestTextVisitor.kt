/*
 * Updates the shared Ref holders whenever a closer visible text node is found, so the caller can
 * read the winner after all nodes have been visited.
 */
package app.dispatch

import kotlin.jvm.internal.Ref

/**
 * Tracks the visible, non-empty text node closest to the touch point.
 */
class NearestTextVisitor(
    val bestDistance: Ref.FloatRef,
    val touchX: Float,
    val touchY: Float,
    val nearestView: Ref.ObjectRef<Any?>,
    val nearestIndex: Ref.IntRef,
    val nearestOffset: Ref.IntRef,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        val node = o as TextLayer
        val offset = o1 as Int
        val index = o2 as Int
        val currentBest = bestDistance
        // Once the best distance is zero or below, nothing is replaced. Only a strictly smaller
        // distance wins, so ties keep the earlier node.
        if (currentBest.element > 0f && node.visibility == 0 && node.textLength() > 0) {
            val distance = io.sentry.hints.j_2.e(node, touchX - offset, touchY - index)
            if (distance < currentBest.element) {
                currentBest.element = distance
                nearestView.element = node
                nearestIndex.element = offset
                nearestOffset.element = index
            }
        }
        return Unit
    }
}
