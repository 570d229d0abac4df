/*
 * Stand-ins for the page framework's declarative views (the framework is not served by any registry;
 * the app's pages are compose pages and build no such views): a view node with the kind of render view
 * it stands for, its attributes node, and the page scope of its events. Only the members the code in
 * the build uses are here; they lay nothing out.
 */
package ui.flex

import app.touch.EventNodeGroup

abstract class LayoutNode {
    /** The render view that shows this node; null until the node is rendered. */
    var holder: RenderViewHolder? = null

    /** The name of the render view this node stands for. */
    abstract fun getViewName(): String

    abstract fun createShadowNode(): ShadowNode

    abstract fun createEventNodeGroup(): EventNodeGroup

    /** A node's render view on the host side. */
    open class RenderViewHolder {
        /** Tells the render view to send the event [eventName] (capture flag [flag]) back to the page. */
        open fun logCustomEvent(flag: Int, eventName: String) {}
    }
}

/** The attributes of a view node. */
open class ShadowNode

/** Something that belongs to one page; [getLabel] is that page's id. */
interface PagerScope {
    fun getLabel(): String
}
