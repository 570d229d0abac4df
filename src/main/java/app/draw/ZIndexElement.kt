/*
 * Holds a z-index value as a Compose node element. It creates a ZIndexModifier node with that
 * value, or copies the value onto an existing one.
 */
package app.draw

import androidx.compose.ui.node.ModifierNodeElement

private data class ZIndexElement(val zIndex: Float) : ModifierNodeElement<ZIndexModifier>() {
    override fun create(): ZIndexModifier = ZIndexModifier().also { it.zIndex = zIndex }

    /**
     * Reuses the existing node and only overwrites its zIndex.
     */
    override fun update(node: ZIndexModifier) {
        node.zIndex = zIndex
    }
}
