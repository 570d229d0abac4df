/*
 * Event node with one optional handler. Attach, apply and detach do nothing, update queues an
 * ActionDispatcher for this node and view on the pager's pending actions, and reset clears the
 * handler and the event handlers.
 */
package app.touch

import app.cardapply.ui.ApiRequests
import app.compose.ui.ActionDispatcher
import json.JsonBuilder
import pager.PagerImpl
import ui.flex.LayoutNode

class HandlerNode() : EventNode() {
    @JvmField public var handler: ((JsonBuilder) -> Unit)? = null

    override fun attach(view: LayoutNode) {
    }

    override fun apply() {
    }

    override fun detach() {
    }

    override fun reset() {
        this.eventHandlers.clear()
        this.handler = null
    }

    override fun update(view: LayoutNode) {
        val block = this.handler
        if (block != null) {
            // The pager found for this node must be a PagerImpl, or the cast throws.
            val pagerOf = ApiRequests.pagerOf(this) as PagerImpl
            val actionDispatcher = ActionDispatcher(this, 3, view)
            pagerOf.pendingActions.add(actionDispatcher)
        }
    }
}
