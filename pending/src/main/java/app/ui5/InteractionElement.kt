/*
 * Builds and refreshes a modifier node that carries an ErrorEffect for the element's interaction
 * source.
 */
package app.ui5

import app.draw.ModifierNode
import app.jalderel.bridge.EmptyValueHolder
import interaction.InteractionSource

class InteractionElement(
    val interactionSource: InteractionSource,
    val indication: Indication,
) : EmptyValueHolder() {

    public override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is InteractionElement) {
                if (this.interactionSource == other.interactionSource && indication == other.indication) {
                    return true
                }
            }
            return false
        }
        return true
    }

    public override fun create(): ModifierNode {
        val effect = ErrorEffect(this.interactionSource)
        return ParentDataNode().apply {
            this.state = effect
            attach(effect)
        }
    }

    public override fun update(node: ModifierNode) {
        val modifier = (node as ParentDataNode)
        val effect = ErrorEffect(this.interactionSource)
        // The old effect is detached before the new one is attached, so the node never holds two
        // at once.
        modifier.detach(modifier.state)
        modifier.state = effect
        modifier.attach(effect)
    }

    public override fun hashCode(): Int {
        // Only interactionSource is hashed, so elements that differ only in indication share a
        // hash and are told apart by equals alone.
        return interactionSource.hashCode() * 31 - 1
    }
}
