/*
 * Serves as a two-argument callback whose kind, fixed at construction, picks the work: setting a
 * stored modifier on a layout node, or passing it to showSplashScreen with a composer.
 */
package app.ui5

import app.draw.Modifier
import app.jalderel.bridge.JalderelNode
import app.jalderel.bridge.LayoutNode
import app.ui.pager.showSplashScreen
import runtime.ComposeHelper
import runtime.Composer

class NodeSetter : Function2<Any?, Any?, Any> {
    val kind: Int
    val target: Modifier

    /**
     * This constructor always picks kind 2, which goes to the splash branch.
     */
    constructor(target: Modifier, unused: Int) {
        this.kind = 2
        this.target = target
    }

    constructor(target: Modifier, kind: Int, unused: Byte) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(state: Any?, modifier: Any?): Any {
        when (this.kind) {
            0 -> {
                state as JalderelNode
                // The second argument is only checked by the cast and is not used afterwards.
                modifier as Modifier
                (state as LayoutNode).setModifier(this.target)
            }
            1 -> {
                state as JalderelNode
                modifier as Modifier
                (state as LayoutNode).setModifier(this.target)
            }
            else -> {
                state as Composer
                modifier as Int
                // The incoming Int is ignored, and changed flags are always built from 1.
                showSplashScreen(this.target, state, ComposeHelper.updateChangedFlags(1))
            }
        }
        return Unit
    }
}
