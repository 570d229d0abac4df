/*
 * A no-argument callback picked by kind: 0 invalidates the owner's layout, and any other value
 * makes the owner's modifier accept the owner as a Visitor.
 */
package app.jalderel.bridge

import app.pipeline.Visitor

class LayoutAction(val owner: LayoutOwner, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                owner.invalidateLayout()
                Unit
            }
            else -> {
                val modifier = owner.modifier
                (modifier as Visitor).accept(owner)
                Unit
            }
        }
    }
}
