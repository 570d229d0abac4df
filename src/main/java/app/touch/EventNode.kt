/*
 * Base for event nodes. It maps event names to handlers, runs the matching handler in
 * dispatchEvent, and finds its LayoutNode through the pager by nodeId. Subclasses supply the
 * attach, apply, detach, update and reset lifecycle.
 */
package app.touch

import app.cardapply.ui.ApiRequests
import json.JsonBuilder
import node.BaseNode
import pager.PagerImpl
import ui.flex.LayoutNode
import ui.flex.PagerScope

abstract class EventNode() : BaseNode(2), PagerScope {
    @JvmField var label: String = ""

    override fun getLabel(): String {
        return this.label
    }

    /** Runs the handler registered for [eventName]; returns whether one was registered. */
    open fun dispatchEvent(eventName: String, event: JsonBuilder): Boolean {
        // An unknown name runs nothing and returns false, which lets a group go on to its
        // children.
        val block = this.eventHandlers.get(eventName)
        if (block != null) {
            block.invoke(event)
        }
        return block != null
    }

    abstract fun attach(view: LayoutNode)

    abstract fun apply()

    abstract fun detach()

    abstract fun update(view: LayoutNode)

    abstract fun reset()

    fun getNode(): LayoutNode? {
        return (ApiRequests.pagerOf(this) as PagerImpl).nodeAt(this.nodeId)
    }

    @JvmField public var nodeId: Int = 0;

    @JvmField public val eventHandlers: LinkedHashMap<String, (JsonBuilder) -> Unit> = LinkedHashMap()
}
