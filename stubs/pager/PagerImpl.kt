/*
 * Stand-in for the page framework's declarative page (the framework is not served by any registry;
 * the app's pages are compose pages): it finds a view node of the page by its id.
 */
package pager

import ui.flex.LayoutNode

open class PagerImpl {
    val viewNodes = HashMap<Int, LayoutNode>()

    fun nodeAt(nodeId: Int): LayoutNode? = viewNodes[nodeId]
}
