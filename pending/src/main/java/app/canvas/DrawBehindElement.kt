/*
 * Equality and hashing use only the onDraw lambda, so a fresh lambda instance on each build makes
 * elements unequal even when the code is the same; the stored handler is what ActionTask ordinal 0
 * runs at draw time.
 */
package app.canvas

import app.draw.ModifierBase
import app.jalderel.bridge.ModifierNodeElement
import app.jalderel.bridge.NodeDrawScope

/**
 * Element that creates and updates a [BehindDrawer] node.
 */
class DrawBehindElement(
    val onDraw: NodeDrawScope.() -> Unit
) : ModifierNodeElement() {

    override fun create() = BehindDrawer().also { it.drawHandler = onDraw }

    override fun update(node: ModifierBase) { (node as BehindDrawer).drawHandler = onDraw }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawBehindElement) return false
        if (onDraw != other.onDraw) return false
        return true
    }

    override fun hashCode(): Int {
        return onDraw.hashCode()
    }

    override fun toString(): String = "DrawBehindElement(onDraw=$onDraw)"
}
