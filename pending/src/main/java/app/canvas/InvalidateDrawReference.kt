/*
 * A single shared function reference that, when called with a draw node, asks ModifierUtils to
 * invalidate that node's drawing; the constructor arguments only describe the referenced function.
 */
package app.canvas

import app.jalderel.bridge.DrawModifierNode
import app.jalderel.bridge.ModifierUtils
import kotlin.jvm.internal.FunctionReferenceImpl

class InvalidateDrawReference(arity: Int, owner: Class<*>, name: String, sig: String, flags: Int): FunctionReferenceImpl(arity, owner, name, sig, flags), (DrawModifierNode) -> Unit {
    companion object {
        @JvmField
        val INSTANCE = InvalidateDrawReference(1, ModifierUtils::class.java, "invalidateDraw", "invalidateDraw(Lcom/tencent/jalderel/compose/ui/node/DrawModifierNode;)V", 1)
    }
    override fun invoke(p: DrawModifierNode) {
        ModifierUtils.invalidateDraw(node = p)
    }
}
