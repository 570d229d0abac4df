/*
 * A Transform that returns the wrapper's factory result; getMaxItems gives 16 for kind 1 and 8
 * otherwise.
 */
package app.jalderel.bridge

import app.pipeline.KeyWrapper
import app.pipeline.Transform

class ModifierFactory(val kind: Int) : Transform {
    override fun apply(p1: KeyWrapper): Any? {
        return p1.factory()
    }

    fun getMaxItems(): Int {
        return when (kind) {
            1 -> 16
            else -> 8
        }
    }
}
