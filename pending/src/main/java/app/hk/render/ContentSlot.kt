package app.hk.render

import app.jalderel.bridge.ModifierCallbacks
import app.layout.ComposeMeasurePolicy
import app.layout.IntrinsicSizes
import app.layout.LambdaFactory
import app.layout.PaddingModifiers
import app.layout.RouteRegistry
import app.draw.EmptyModifier
import app.notification.LazyListIntervalScope
import lazylist.ModifierUtils
import runtime.ComposerEmpty
import runtime.SlotComposer

/**
 * Arity 0 draws a padded lazy list; any other arity draws a single item and ignores the interval
 * scope.
 */
class ContentSlot(private val arity: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (arity) {
            0 -> {
                val padding = p1 as IntrinsicSizes
                val composer = p2 as SlotComposer
                var changed = p3 as Int
                // While the low two bits are unset, record whether padding changed (4) or matched
                // the last composition (2).
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                // Skip only when padding is known to be unchanged and the composer allows
                // skipping.
                if (changed and 19 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifierL = PaddingModifiers.pad(
                        ComposeMeasurePolicy.applyTo(EmptyModifier.instance).then(RouteRegistry(padding, LambdaFactory(4))),
                        10
                    )
                    composer.startReplaceGroup(1849434622)
                    var rememberedValue = composer.rememberedValue()
                    // The callbacks are created on first composition only; later passes reuse them
                    // so the list content stays stable.
                    if (rememberedValue === ComposerEmpty.instance) {
                        rememberedValue = ModifierCallbacks(15)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val content = rememberedValue as Function1<*, *>
                    composer.endGroup(false)
                    ModifierUtils.lazyList(modifierL, null, null, null, null, 0, false, content, composer, 12582912, 126)
                }
                return Unit
            }
            else -> {
                val lazyListIntervalScope = p1 as LazyListIntervalScope
                val composer2 = p2 as SlotComposer
                val changed2 = p3 as Int
                // Nothing this slot reads has changed, so the item group can be skipped.
                if (changed2 and 17 == 16 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    ItemComposables.itemContent(composer2, 0)
                }
                return Unit
            }
        }
    }

    companion object {
        val PaddingContent = ContentSlot(0)
        val ItemContent = ContentSlot(1)
    }
}
