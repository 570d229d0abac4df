package app.ui.callbacks

import app.node.NodeElement

/**
 * Modifier element that always hands out the owner's root focus node and is equal only to itself.
 */
class NodeProxy(
    val owner: FocusOwner,
) : NodeElement<FocusNode>() {
    /**
     * Returns the owner's existing root node, so update has nothing to change.
     */
    override fun create(): FocusNode = owner.rootNode
    override fun update(node: FocusNode) = Unit
    override fun equals(other: Any?): Boolean = other === this
    override fun hashCode(): Int = owner.rootNode.hashCode()
}
