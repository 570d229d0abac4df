/*
 * Holds named event callbacks and registers them on the node's view, once when attached and again
 * whenever KeyboardHeightElement changes the handler. Names in the scroll set go into a scroll
 * container's extension-event map under a prefixed key. Every other name is registered through the
 * view's events; the keyboardHeightChange entry is not in the scroll set, so it takes that path.
 */
package app.compose.ui

import app.draw.ModifierBase
import app.httpclient.EventForwarder
import app.jalderel.base.EventHost
import app.jalderel.bridge.NodeUtils
import app.jalderel.bridge.RenderNode
import app.jalderel.render.ScrollContainerView

/** 挂载时把回调注册到所在视图；滚动类事件交给滚动视图的扩展事件表。 */
class KeyboardHeightNode(h: EventForwarder) : ModifierBase() {
    /**
     * Insertion-ordered, so callbacks are registered in the order they were added; the map starts
     * with the keyboard-height handler.
     */
    val callbacks: LinkedHashMap<String, Any> = linkedMapOf("keyboardHeightChange" to h)

    override fun onAttached() {
        registerEvents()
    }

    fun registerEvents() {
        // Before a render node or view exists, nothing is registered; a later call to
        // registerEvents does it.
        val renderNode = NodeUtils.requireNode(this) as? RenderNode ?: return
        val view = renderNode.view ?: return
        val host: EventHost? = view as? ScrollContainerView
        for ((name, entry) in callbacks) {
            @Suppress("UNCHECKED_CAST")
            val callback = entry as (Any?) -> Any?
            if (host != null && name in scrollEventNames) {
                @Suppress("UNCHECKED_CAST")
                (host.extEvents.value as MutableMap<String, Any>)["_ext_scroll_event_$name"] = EventForwarder(6, callback)
                continue
            }
            view.events().register(callback, name)
        }
    }

    companion object {
        private val scrollEventNames: Set<String> = setOf("scroll", "scrollEnd", "dragBegin", "dragEnd")
    }
}
