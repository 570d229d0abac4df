/*
 * Implements three composable bodies behind one three-argument function type. `index` chooses the
 * body, and the four captures are cast to whatever that body needs. Each body takes the composer
 * from p2 and change bits from p3, and skips when Compose reports nothing to redo. Otherwise it
 * caches its callbacks in replaceable groups with `rememberedValue`/`updateRememberedValue` before
 * emitting UI. The popup body builds its row node by hand: it starts a reusable node, creates or
 * reuses it, then sets the measure policy, composition locals, key hash and modifier before adding
 * the Reset and Apply buttons.
 */
package app.cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.actions.ClickLambda
import app.compose.GroupHelpers
import app.compose.lambda.ComposableLambda
import app.draw.EmptyModifier
import app.draw.VerticalAlignment
import app.deposit.DepositState
import app.deposit.ui.DepositScreen
import app.foundation.Backgrounds
import app.jalderel.bridge.CountryPickerFactory
import app.lambdas.StateLambda
import app.layout.AlignmentFactory
import app.layout.Arrangements
import app.layout.ColumnFactory
import app.layout.Modifier2
import app.layout.PopupScope
import app.layout.RowItemScope
import app.layout.RowMeasurePolicy
import app.layout.WeightFactory
import app.runtime.NodeUpdater
import app.ui.buttons.AppButton
import app.ui.pager.BrandColor
import app.ui.pager.ModifierMaterializer
import app.ui.text.AppColors
import app.util.ColorUtils
import app.widgets.ActionLabel
import com.bribenex.presentation.recharge.DepositStore
import io.sentry.config.NodeModifiers
import kotlin.reflect.KFunction

/**
 * Composable lambda bodies: [index] 0 is the cards tab content, 1 the popup with Reset/Apply
 * actions, any other value the deposit list item.
 */
class CardsScreenContent2(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val index: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Casts p1 to the body's scope, p2 to the Composer and p3 to the change bit mask; a capture of
     * the wrong type for the given index fails with ClassCastException.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                val scope = p1 as AlignmentFactory
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The bits masked by 6 hold the scope's change state; if the caller left them 0,
                // they are filled with 4 when the composer sees a changed scope and 2 otherwise.
                // For example, changed 16 with an unchanged scope gives 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // Skips only when masking with 0x13 gives 18, meaning bits 2 and 16 are set and
                // bit 1 is clear; with the example value 18 and a skipping composer, the previous
                // output is kept.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The first capture wins when non-null; otherwise the second capture must be a
                    // non-null String.
                    val text = (firstCapture as String?) ?: (secondCapture as String)
                    composer.startReplaceableGroup(-1633490746)
                    val onClick = thirdCapture as () -> Any?
                    val callback = fourthCapture as CardsTabCallback
                    val invalid = composer.changed(onClick) or composer.changedInstance(callback)
                    var remembered = composer.rememberedValue()
                    // Rebuilds the click wrapper when onClick or the callback instance changed, or
                    // on the first composition while the slot is still Empty; otherwise the stored
                    // lambda is reused, so ActionLabel keeps receiving the same instance.
                    if (invalid || remembered == Composer.Empty) {
                        remembered = ClickLambda(onClick, 11, callback)
                        composer.updateRememberedValue(remembered)
                    }
                    val action = remembered as () -> Any?
                    composer.endReplaceableGroup()
                    ActionLabel.render(text, action, Modifier2.padding(scope.alignment(), 0.0f, 0.0f, 0.0f, 64f, 7), composer, 0, 0)
                }
            }
            1 -> {
                val scope = p1 as PopupScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (firstCapture as ComposableLambda).invoke(scope, composer, changed and 0xe)
                    val modifier = EmptyModifier
                    // Below the header, emits a full-width element of height 1, filled with the
                    // theme's textPrimary color in a rectangle shape.
                    ColumnFactory.create(
                        Backgrounds.background(
                            WeightFactory.height(WeightFactory.fillMaxWidth(modifier, 1.0f), 1f),
                            ColorUtils.color((secondCapture as AppColors).textPrimary),
                            ColorUtils.rectangleShape
                        ),
                        composer,
                        0
                    )
                    val fullWidth = WeightFactory.fillMaxWidth(modifier, 1.0f)
                    // The same 12 serves as one of the row's padding values and as the gap between
                    // the buttons, so both change together.
                    val spacing = 12f
                    val rowModifier = Modifier2.symmetricPadding(fullWidth, 16f, spacing)
                    val arrangement = Arrangements.spacedBy(spacing)
                    val alignment = VerticalAlignment.centerVertically
                    composer.startReplaceableGroup(-493267119)
                    val measurePolicy = RowMeasurePolicy.create(arrangement, alignment, composer, 54)
                    composer.startReplaceableGroup(438690259)
                    val keyHash = composer.compositeKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val plain = NodeModifiers.check(materialized)
                    val factory = CountryPickerFactory.constructorFor.invoke(plain) as () -> Any?
                    composer.startReusableNode()
                    // A fresh node is built from the factory only while inserting; on
                    // recomposition the existing node is reused and only its properties are
                    // updated below.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(CountryPickerFactory.setMeasurePolicy, measurePolicy, composer)
                    NodeUpdater.set(CountryPickerFactory.setLocalMap, localMap, composer)
                    val setKeyHash = CountryPickerFactory.setCompositeKeyHash
                    // The key hash is pushed only on insert or when the stored value differs from
                    // the current hash, which avoids repeated writes of an unchanged hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        GroupHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(CountryPickerFactory.setModifier, materialized, composer)
                    val rowScope = RowItemScope
                    // Reset and Apply get weights 1.0 and 2.0 and take their click lambdas from
                    // the third and fourth captures.
                    AppButton.render("Reset", thirdCapture as () -> Any?, rowScope.weight(1.0f), BrandColor.SECONDARY_GRAY, null, true, false, true, composer, 12585984, 848)
                    AppButton.render("Apply", fourthCapture as () -> Any?, rowScope.weight(2.0f), BrandColor.PRIMARY_BRAND, null, false, false, true, composer, 12585984, 880)
                    // Closes the row's node and groups after both buttons are emitted; it must
                    // come after them so the buttons fall inside the row.
                    GroupHelpers.endNodeGroups(composer, true, false, false)
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Only mask 0x11 is checked here: skipping needs bit 16 set and bit 1 clear, and
                // since p1 is unused there are no scope bits to fill in.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading .value during composition subscribes this body to both states, so a
                    // new deposit state or string recomposes it.
                    val value = (secondCapture as MutableState<*>).value as DepositState
                    val value2 = (thirdCapture as MutableState<*>).value as String
                    composer.startReplaceableGroup(5004770)
                    var toggle = composer.rememberedValue()
                    // The toggle lambda is created once, while the slot is Empty, and then kept
                    // across recompositions.
                    if (toggle == Composer.Empty) {
                        toggle = StateLambda(fourthCapture as MutableState<*>, 19)
                        composer.updateRememberedValue(toggle)
                    }
                    val onToggleType = toggle as () -> Any?
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(5004770)
                    val store = firstCapture as DepositStore
                    val storeChanged = composer.changedInstance(store)
                    var dispatch = composer.rememberedValue()
                    // A new bound reference to dispatch is stored whenever the store instance
                    // changes, so intents always reach the current store.
                    if (storeChanged || dispatch == Composer.Empty) {
                        dispatch = store::dispatch
                        composer.updateRememberedValue(dispatch)
                    }
                    val onIntent = dispatch as KFunction<*>
                    composer.endReplaceableGroup()
                    DepositScreen.content(value, value2, onToggleType, onIntent as (Any?) -> Any?, composer, 384)
                }
            }
        }
        // Every body returns Unit.
        return Unit
    }
}
