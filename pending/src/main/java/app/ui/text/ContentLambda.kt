/*
 * Wraps a composable content block and, depending on kind, renders it inside extra structure. The
 * options are a plain call, an ownership check that drives a pending dialog, a text-style
 * provider, a modifier provider, a loop over focused-field entries, or a box, row or column layout
 * node. Kinds chain into one another: kind 2 wraps a kind 1 instance, which wraps a kind 0
 * instance around the same content, so one call nests both providers before the ownership check
 * runs. Every branch first tests the changed mask and the composer's skipping flag, then either
 * does its work or skips to the group end.
 */
package app.ui.text

import app.layout.Arrangements
import app.layout.BoxMeasurePolicy
import app.layout.ColumnFactory
import app.layout.ColumnMeasurePolicy
import app.layout.RowMeasurePolicy
import app.layout.WeightFactory
import app.page.TextLabel
import app.ui.pager.PayPasswordScreen
import app.ui4.AccountScreens
import com.bumptech.glide.d_2
import com.bribenex.ui.theme.ThemedComposeContainer
import font.FontFamily
import font.FontFamilyEntry
import font.FontWeight
import helpers.GroupHelpers
import host.FocusRefs
import host.RenderScopeHost
import io.sentry.config.a_2
import lambdas.ComposableLambda
import lambdas.ComposableLambdaFactory
import locals.CompositionLocals
import modifiers.ScreenModifiers
import node.NodeUpdaters
import overlay.OverlayState
import runtime.ComposeHelper
import runtime.Composer
import scope.ScopeSet
import session.SessionSource
import text.TextStyle
import app.draw.Alignment
import app.draw.EmptyModifier

/**
 * Holds the content to render and an integer kind that picks a branch in invoke; kinds outside 0
 * to 7 fall back to calling content directly, like kind 4.
 */
internal class ContentLambda(
    private val content: ComposableLambda,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Work runs unless the low two bits of changed equal 2 and the composer is
                // skipping: changed 0 gives 0 and always runs, while changed 2 or 6 gives 2 and
                // skips when isSkipping is true. Every branch below repeats this test.
                if ((changed and 3) != 2 || !composer.isSkipping) {
                    content(composer, 0)
                    composer.startReplaceableGroup(-2126682821)
                    // Read inside its own replaceable group; a view that is not a
                    // ThemedComposeContainer yields null, which makes ownerMatch false.
                    val container = composer.consume(CompositionLocals.localView) as? ThemedComposeContainer
                    val ownerMatch = if (container == null) {
                        false
                    } else {
                        val scoped = container.viewModelHolder.value as SessionSource
                        // Uses identity (===), so ownerMatch is true only when the collected owner
                        // is the very same object as the container's ownerToken, not merely an
                        // equal one.
                        ComposeHelper.collectAsState(scoped.currentOwner, composer).value === container.ownerToken
                    }
                    composer.endGroup(false)
                    // The same ownerMatch flag drives both the pending dialog and the scoped
                    // content, after the group above has been closed.
                    AccountScreens.showPendingDialog(0, composer, ownerMatch)
                    ScopeSet.content(0, composer, ownerMatch)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if ((changed and 3) != 2 || !composer.isSkipping) {
                    val weight = FontWeight.baseWeight
                    // The family name is the fixed prefix followed by the result of d_2.I on the
                    // base weight, and that same weight is given to the single family entry.
                    val fontName = "MiSans-" + d_2.I(weight)
                    val fontFamily = FontFamily(listOf(FontFamilyEntry(fontName, weight)))
                    // Provides a style built on that family to a kind 0 wrapper of the same
                    // content, so the ownership check and dialog render under this style.
                    TextLabel.provideStyle(
                        TextStyle(0L, 0L, fontFamily, 4079),
                        ComposableLambdaFactory.create(
                            -1248219866,
                            ContentLambda(content, 0),
                            composer
                        ),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if ((changed and 3) != 2 || !composer.isSkipping) {
                    // Wraps a kind 1 instance, so this branch puts the modifier provider around
                    // the font style provider, which in turn wraps kind 0.
                    TypeTokenModifiers.provide(
                        ComposableLambdaFactory.create(
                            575437303,
                            ContentLambda(content, 1),
                            composer
                        ),
                        composer,
                        6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if ((changed and 3) != 2 || !composer.isSkipping) {
                    content(composer, 0)
                    composer.startReplaceableGroup(-1308526302)
                    val scope = composer.consume(FocusRefs.local) as RenderScopeHost
                    // Each element of focusedField is cast to a Pair; its first value keys the
                    // group and its second is the block to render.
                    val iterator = scope.focusedField.listIterator()
                    while (iterator.hasNext()) {
                        val field = iterator.next() as Pair<*, *>
                        // Keying a movable group on the pair's first value lets the composer keep
                        // each entry's state tied to that key when the list is reordered.
                        composer.startMovableGroup(1518403620, field.first)
                        @Suppress("UNCHECKED_CAST")
                        val block = field.second as Function2<Composer, Int, Unit>?
                        composer.startReplaceableGroup(1518405617)
                        // A null block still opens and closes the inner group, so every entry
                        // produces the same group structure.
                        block?.invoke(composer, 0)
                        composer.endGroup(false)
                        composer.endGroup(false)
                    }
                    composer.endGroup(false)
                    if (OverlayState.current.value != null) {
                        throw ClassCastException()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if ((changed and 3) != 2 || !composer.isSkipping) {
                    content(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if ((changed and 3) != 2 || !composer.isSkipping) {
                    // Builds a box layout node around the content, starting from the screen
                    // modifier returned for an empty modifier.
                    val box = ScreenModifiers.forScreen(composer, EmptyModifier)
                    composer.startReplaceableGroup(267849232)
                    val measurePolicy = BoxMeasurePolicy.create(Alignment.boxContent, false)
                    // Emits the layout node that hosts the content.
                    composer.startReplaceableGroup(438690259)
                    // Captured before the node is emitted; the key hash and local map are written
                    // into the node below.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = PayPasswordScreen.materializeModifier(composer, box)
                    val reusable = a_2.P(materialized)
                    val factory = NodeUpdaters.nodeFactory.invoke(reusable) as Function0<*>
                    composer.startReusableNode()
                    // On first insertion a new node is built from the factory; on recomposition
                    // the node already at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelper.setNodeValue(NodeUpdaters.setMeasurePolicy, measurePolicy, composer)
                    ComposeHelper.setNodeValue(NodeUpdaters.setLocalMap, localMap, composer)
                    val setKeyHash = NodeUpdaters.setKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current one, so an unchanged hash causes no update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        GroupHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeHelper.setNodeValue(NodeUpdaters.setModifier, materialized, composer)
                    // Content runs only after measure policy, local map, key hash and modifier are
                    // set, so its children attach under the configured node.
                    content(composer, 0)
                    // Closes the node group, then the two replaceable groups opened above, in
                    // reverse order of opening.
                    composer.endGroup(true)
                    composer.endGroup(false)
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if ((changed and 3) != 2 || !composer.isSkipping) {
                    val arrangement = Arrangements.horizontal
                    val alignment = Alignment.rowItems
                    composer.startReplaceableGroup(-493267119)
                    val row = EmptyModifier
                    // Row version of the kind 5 node emission, with an empty modifier and a row
                    // measure policy built from horizontal arrangement and row item alignment.
                    val measurePolicy = RowMeasurePolicy.create(arrangement, alignment, composer, 54)
                    // Emits the layout node that hosts the row content.
                    composer.startReplaceableGroup(438690259)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = PayPasswordScreen.materializeModifier(composer, row)
                    val reusable = a_2.P(materialized)
                    val factory = NodeUpdaters.nodeFactory.invoke(reusable) as Function0<*>
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelper.setNodeValue(NodeUpdaters.setMeasurePolicy, measurePolicy, composer)
                    ComposeHelper.setNodeValue(NodeUpdaters.setLocalMap, localMap, composer)
                    val setKeyHash = NodeUpdaters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        GroupHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeHelper.setNodeValue(NodeUpdaters.setModifier, materialized, composer)
                    // Content gets WeightFactory as an extra first argument with changed 6, unlike
                    // the two-argument call used by kinds 0, 4 and 5.
                    content(WeightFactory, composer, 6)
                    // Ends through GroupHelpers.endNode instead of the explicit endGroup chain
                    // used in kind 5.
                    GroupHelpers.endNode(composer, true, false, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                if ((changed and 3) != 2 || !composer.isSkipping) {
                    composer.startReplaceableGroup(290865577)
                    val column = EmptyModifier
                    // Column version of kind 6: vertical arrangement and column item alignment,
                    // with ColumnFactory passed to content.
                    val measurePolicy = ColumnMeasurePolicy.create(Arrangements.vertical, Alignment.columnItems, composer, 0)
                    // Emits the layout node that hosts the column content.
                    composer.startReplaceableGroup(438690259)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = PayPasswordScreen.materializeModifier(composer, column)
                    val reusable = a_2.P(materialized)
                    val factory = NodeUpdaters.nodeFactory.invoke(reusable) as Function0<*>
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelper.setNodeValue(NodeUpdaters.setMeasurePolicy, measurePolicy, composer)
                    ComposeHelper.setNodeValue(NodeUpdaters.setLocalMap, localMap, composer)
                    val setKeyHash = NodeUpdaters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        GroupHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeHelper.setNodeValue(NodeUpdaters.setModifier, materialized, composer)
                    content(ColumnFactory, composer, 6)
                    GroupHelpers.endNode(composer, true, false, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any other kind behaves exactly like kind 4.
                if ((changed and 3) != 2 || !composer.isSkipping) {
                    content(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
