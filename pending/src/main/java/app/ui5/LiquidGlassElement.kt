/*
 * Creates and updates a LiquidGlassNode from a glass style and an interactive flag, with enabled
 * always set to true.
 */
package app.ui5

import app.draw.ModifierNode
import app.jalderel.bridge.EmptyValueHolder
import app.layers.GlassStyle
import util.HashUtils

class LiquidGlassElement(
    val style: GlassStyle,
    val interactive: Boolean,
) : EmptyValueHolder() {

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is LiquidGlassElement) {
            // Styles are compared by reference, so two equal but distinct style objects make
            // unequal elements.
            if (this.style === other.style && interactive == other.interactive) {
                return true
            }
        }
        return false
    }

    public override fun create(): ModifierNode {
        return LiquidGlassNode().apply {
            this.glassStyle = this@LiquidGlassElement.style
            this.interactive = this@LiquidGlassElement.interactive
            this.enabled = true
        }
    }

    public override fun update(node: ModifierNode) {
        val glassNode = (node as LiquidGlassNode)
        // The comparison runs before the fields are overwritten, so applyGlassEffect runs only
        // when the style reference or the flag differs, or the node was disabled.
        val changed = !(glassNode.glassStyle === style && glassNode.interactive == interactive && glassNode.enabled)
        glassNode.glassStyle = style
        glassNode.interactive = interactive
        glassNode.enabled = true
        if (changed) {
            glassNode.applyGlassEffect()
        }
    }

    public override fun hashCode(): Int {
        // the null tint color contributes nothing, hence the 31 * 31 factor
        val hash = HashUtils.combine(style.hashCode() * 961, 31, interactive)
        // Adds the hash of the fixed enabled value to the combined hash.
        return true.hashCode() + hash
    }

    public override fun toString(): String {
        val style = this.style
        // The tint and enable parts are printed as fixed text, since this element stores neither.
        return "LiquidGlassElement(style=$style, tintColor=null, interactive=$interactive, enable=true)"
    }
}
