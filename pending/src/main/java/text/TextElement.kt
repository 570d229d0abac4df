/*
 * Describes a text modifier as plain values: create builds a TextNode from them, and update copies
 * a new element's values onto an existing node, invalidating it only when something relevant
 * changed. equals and hashCode cover the same twelve values, so elements with equal inputs compare
 * equal and hash alike. update sorts changes into text, layout and callback kinds, though all
 * three lead to the same reset.
 */
package text

import density.Density
import node.ModifierElement
import node.NodeUtils
import style.AnnotatedString
import style.TextStyle
import ui.ModifierNode

internal class TextElement(
    val text: String?,
    val fontFamilyResolver: AnnotatedString?,
    val style: TextStyle,
    val density: Density,
    val layoutCallback: ((Any?) -> Unit)?,
    val maxLines: Int,
    val softWrap: Boolean,
    val minLines: Int,
    val inlineContent: Map<String, Any?>,
    val letterSpacing: Float,
    val fontSizeScale: Float,
) : ModifierElement() {
    /**
     * Fixed at 1 for every element, so it never makes two elements differ; it is still copied to
     * nodes and compared in update.
     */
    val overflowFlag = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextElement) return false
        if (text != other.text) return false
        if (fontFamilyResolver != other.fontFamilyResolver) return false
        if (style != other.style) return false
        if (inlineContent != other.inlineContent) return false
        if (layoutCallback != other.layoutCallback) return false
        if (maxLines != other.maxLines) return false
        if (softWrap != other.softWrap) return false
        if (minLines != other.minLines) return false
        if (overflowFlag != other.overflowFlag) return false
        if (letterSpacing != other.letterSpacing) return false
        if (fontSizeScale != other.fontSizeScale) return false
        if (density != other.density) return false
        return true
    }

    /**
     * Combines the fields in order with a multiplier of 31; nullable text, fontFamilyResolver and
     * layoutCallback contribute 0 when null.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (fontFamilyResolver?.hashCode() ?: 0)
        result = 31 * result + style.hashCode()
        result = 31 * result + (layoutCallback?.hashCode() ?: 0)
        result = 31 * result + maxLines
        result = 31 * result + softWrap.hashCode()
        result = 31 * result + minLines
        result = 31 * result + overflowFlag
        result = 31 * result + inlineContent.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + fontSizeScale.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    /**
     * Copies every element value onto a fresh node, with no invalidation step.
     */
    override fun create(): ModifierNode {
        val textNode = TextNode()

        textNode.text = text
        textNode.fontFamilyResolver = fontFamilyResolver
        textNode.style = style
        textNode.density = density
        textNode.layoutCallback = layoutCallback
        textNode.maxLines = maxLines
        textNode.softWrap = softWrap
        textNode.minLines = minLines
        textNode.overflowFlag = overflowFlag
        textNode.inlineContent = inlineContent
        textNode.letterSpacing = letterSpacing
        textNode.fontSizeScale = fontSizeScale
        return textNode
    }

    /**
     * Each field is written only when it differs and raises the matching change flag; the flags
     * are acted on only after all fields are copied.
     */
    override fun update(modifierNode: ModifierNode) {
        val node = modifierNode as TextNode
        var textChanged = false
        var layoutChanged: Boolean
        var callbacksChanged = false

        // apply text to layout
        if (node.text != text) {
            node.text = text
            textChanged = true
        }
        if (node.fontFamilyResolver != fontFamilyResolver) {
            node.fontFamilyResolver = fontFamilyResolver
            textChanged = true
        }

        // a style change counts only if it touches layout-affecting attributes
        val currentStyle = node.style
        // layoutChanged stays false for the same style instance, or for an equal paragraph style
        // whose span styles agree on layout-affecting attributes; anything else sets it true.
        layoutChanged = !(
            currentStyle === style ||
                (currentStyle.paragraphStyle == style.paragraphStyle &&
                    currentStyle.spanStyle.hasSameLayoutAffectingAttributes(style.spanStyle))
            )
        // The style is stored unconditionally, so attributes that don't affect layout still reach
        // the node.
        node.style = style

        // apply layout modifiers
        if (node.overflowFlag != overflowFlag) {
            node.overflowFlag = overflowFlag
            layoutChanged = true
        }
        if (node.minLines != minLines) {
            node.minLines = minLines
            layoutChanged = true
        }
        if (node.softWrap != softWrap) {
            node.softWrap = softWrap
            layoutChanged = true
        }
        if (node.inlineContent != inlineContent) {
            node.inlineContent = inlineContent
            layoutChanged = true
        }
        if (node.density != density) {
            node.density = density
            layoutChanged = true
        }
        if (node.fontSizeScale != fontSizeScale) {
            node.fontSizeScale = fontSizeScale
            layoutChanged = true
        }
        if (node.letterSpacing != letterSpacing) {
            node.letterSpacing = letterSpacing
            layoutChanged = true
        }
        if (node.maxLines != maxLines) {
            node.maxLines = maxLines
            layoutChanged = true
        }

        // apply callbacks
        if (node.layoutCallback != layoutCallback) {
            node.layoutCallback = layoutCallback
            callbacksChanged = true
        }

        // A detached node keeps the new values but gets no reset, invalidation or refresh.
        if (!node.isAttached) {
            return
        }
        // Any change resets the cached layout, then forces a remeasure and redraw of the owning
        // layout node.
        if (textChanged || layoutChanged || callbacksChanged) {
            node.resetLayout()
            NodeUtils.requireLayoutNode(node).invalidateMeasurements()
            NodeUtils.invalidateDraw(node)
        }
        // refresh runs on every update of an attached node, even when no flag was raised.
        node.refresh()
    }
}
