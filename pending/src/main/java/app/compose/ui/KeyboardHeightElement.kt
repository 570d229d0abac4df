/*
 * Describes a modifier that carries a keyboard-height handler. createNode builds a
 * KeyboardHeightNode around that handler. updateNode swaps the handler into an existing node and
 * re-registers events only when the handler has changed by equals.
 */
package app.compose.ui

import app.draw.ModifierBase
import app.httpclient.EventForwarder
import app.jalderel.bridge.NodeElement

/** 携带键盘高度回调的元素。 */
class KeyboardHeightElement(val handler: EventForwarder) : NodeElement() {
    override fun createNode(): ModifierBase = KeyboardHeightNode(handler)
    override fun updateNode(node: ModifierBase) {
        val n = node as KeyboardHeightNode
        val h = handler
        if (n.callbacks["keyboardHeightChange"] != h) {
            n.callbacks["keyboardHeightChange"] = h
            n.registerEvents()
        }
    }

    /**
     * Equality and hash depend only on the handler, so two elements with equal handlers are
     * treated as the same element.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is KeyboardHeightElement && handler == other.handler)
    override fun hashCode(): Int = handler.hashCode() + 584100482
}
