/*
 * Event node that owns named child event nodes and passes each lifecycle call to them in map
 * order. Dispatch tries the group's own handler first and then each child until one handles the
 * event. Registering a listener stores the handler and its capture flag and reports the name to
 * the node's holder, and apply reports every registered name again, so listeners added before a
 * holder existed still reach it.
 */
package app.touch

import json.JsonBuilder
import ui.flex.LayoutNode

open class EventNodeGroup() : EventNode() {
    /**
     * The lazy init takes no lock, so the first access must come from one thread; the isNotEmpty
     * checks below also create the map.
     */
    val children: MutableMap<String, EventNode> by lazy(LazyThreadSafetyMode.NONE) {
        mutableMapOf()
    }

    override fun dispatchEvent(eventName: String, event: JsonBuilder): Boolean {
        // Example: the group has no click handler, its first child returns false and its second
        // child handles click, so true is returned without asking later children.
        if (!super.dispatchEvent(eventName, event)) {
            for (child in this.children.values) {
                if (child.dispatchEvent(eventName, event)) {
                    return true
                }
            }
            return false
        }
        return true
    }

    final override fun attach(view: LayoutNode) {
        if (this.children.isNotEmpty()) {
            for (child in this.children.values) {
                child.attach(view)
            }
        }
    }

    final override fun apply() {
        val holder = this.getNode()?.holder
        if (holder != null) {
            val set = this.eventHandlers.keys.iterator()
            while (set.hasNext()) {
                val str = set.next()
                // A name put straight into eventHandlers without a childFlags entry reports flag
                // 0.
                holder.logCustomEvent(this.childFlags.get(str) ?: 0, str)
            }
        }
        if (this.children.isNotEmpty()) {
            for (child in this.children.values) {
                child.apply()
            }
        }
    }

    final override fun detach() {
        if (this.children.isNotEmpty()) {
            for (child in this.children.values) {
                child.detach()
            }
        }
    }

    final override fun update(view: LayoutNode) {
        if (this.children.isNotEmpty()) {
            for (child in this.children.values) {
                child.update(view)
            }
        }
    }

    override fun reset() {
        this.eventHandlers.clear()
        if (this.children.isNotEmpty()) {
            for (child in this.children.values) {
                child.reset()
            }
        }
        // Children are reset before the map is cleared, so their own handlers and children are
        // dropped as well; childFlags keeps its entries.
        this.children.clear()
    }

    fun addEventListener(block: (JsonBuilder) -> Unit, eventName: String) {
        this.eventHandlers.put(eventName, block)
        // This registers as non-capturing, and setEventListener writes the same handler entry
        // again.
        this.setEventListener(eventName, block, false)
    }

    fun setEventListener(eventName: String, block: (JsonBuilder) -> Unit, useCapture: Boolean) {
        this.eventHandlers.put(eventName, block)
        this.childFlags.put(eventName, if (useCapture) 1 else 0)
        val holder = this.getNode()?.holder
        if (holder != null) {
            holder.logCustomEvent(if (useCapture) 1 else 0, eventName)
        }
    }

    @JvmField val childFlags: HashMap<String, Int> = HashMap()
}
