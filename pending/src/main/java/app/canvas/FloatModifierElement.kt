/*
 * Carries one float that create and update both write into a CanvasDrawer node's alpha; equality
 * and hash depend only on that float, so two elements holding equal values compare equal.
 */
package app.canvas

import app.draw.ModifierBase
import app.jalderel.bridge.ModifierNodeElement

class FloatModifierElement(val value: Float): ModifierNodeElement() {
    override fun create(): ModifierBase {
        val node = CanvasDrawer()
        node.alpha = value
        return node
    }

    override fun update(node: ModifierBase) {
        (node as CanvasDrawer).let {
            it.alpha = value
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FloatModifierElement) {
            return false
        }
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
