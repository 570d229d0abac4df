/*
 * Reports a fixed density and parent layout direction through the ComposeBase getters.
 */
package ui.layout

import unit.LayoutDirection

class ParentLayoutInfo(
    @JvmField val density: Int,
    @JvmField val parentLayoutDirection: LayoutDirection
) : ComposeBase() {
    override fun getLayoutDirection(): LayoutDirection = parentLayoutDirection
    override fun getDensity(): Int = density
}
