package app.kyc.ui

import base.AnyFunction
import base.UnitValue

import common.CollectionUtils

import components.MainComponents

import composition.GroupComposer
import composition.NodeUpdater
import composition.Slots

import functions.Callback0
import functions.Callback1
import functions.Callback3

import groups.GroupHelpers

import lambdas.ComposableContent

import app.layout.Arrangements
import layouts.ColumnLayout
import layouts.ColumnScopeObject
import layouts.RowLayout
import layouts.Sizes
import layouts.Spacing

import node.NodeSetters

import ui.Alignments
import app.draw.EmptyModifier

import widgets.ModifierMaterializer

/**
 * Composable body with a scope parameter. Tag 0 draws a row of filter chips; tag 1 draws content
 * in a column followed by a spacer.
 */
class FilterPanelLambda : Callback3 {
    @JvmField val tag: Int
    @JvmField val selectedIndex: Int
    @JvmField val content: AnyFunction?

    constructor(selectedIndex: Int, content: Callback1?) {
        this.tag = 0
        this.selectedIndex = selectedIndex
        this.content = content
    }

    /**
     * Tag 1: content is drawn inside the column, and selectedIndex is used as the height of the
     * spacer that follows it.
     */
    constructor(content: ComposableContent?, selectedIndex: Int) {
        this.tag = 1
        this.content = content
        this.selectedIndex = selectedIndex
    }

    override fun invoke(scope: Any?, composerObject: Any?, flags: Any?): Any? {
        when (this.tag) {
            0 -> {
                val composer = composerObject as GroupComposer
                val changedFlags = (flags as Number).toInt()
                // The body runs unless bits 0x11 of flags equal exactly 16 while the composer is
                // skipping. This mask differs from the one used in ComposeContentLambda.
                if ((changedFlags and 0x11) != 16 || !composer.isSkipping()) {
                    val rowModifier = Spacing.padding(Sizes.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f), 16f)
                    val spacing = Arrangements.spacedBy(8f)
                    composer.startReplaceGroup(-493267119)
                    val rowPolicy = RowLayout.measurePolicy(spacing, Alignments.centerVertically, composer, 6)
                    composer.startReplaceGroup(438690259)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val isVirtual = io.sentry.config.a_2.P(materialized)
                    val nodeFactory = NodeSetters.factory.invoke(isVirtual) as Callback0?
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    }
                    else {
                        composer.useNode()
                    }
                    NodeUpdater.set(NodeSetters.setMeasurePolicy, rowPolicy, composer)
                    NodeUpdater.set(NodeSetters.setLocalValues, locals, composer)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        GroupHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(NodeSetters.setModifier, materialized, composer)
                    composer.startReplaceGroup(-371321238)
                    // A label's position in this list is the index passed to the callback: All is
                    // 0, Earn 1, Card 2.
                    val iterator = CollectionUtils.listOf(arrayOf<String>("All", "Earn", "Card")).iterator()
                    var index = 0
                    while (iterator.hasNext()) {
                        val label = iterator.next() as String
                        // A selectedIndex outside 0 to 2, such as -1, leaves every chip
                        // unselected.
                        val selected = this.selectedIndex == index
                        composer.startReplaceGroup(-1633490746)
                        val onSelect = this.content as Callback1?
                        val changed = composer.changed(onSelect) or composer.changedInt(index)
                        var remembered = composer.rememberedValue()
                        if (changed || remembered === Slots.EMPTY) {
                            remembered = IndexSelectLambda(index, 1, onSelect)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as Callback0?
                        composer.end(false)
                        MainComponents.filterChip(label, selected, onClick, null, false, composer, 0)
                        index++
                    }
                    // Closes the chip loop group and the row's node and groups.
                    androidx.datastore.preferences.protobuf.n_2.w(composer, false, true, false, false)
                }
                else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
            else -> {
                val composer = composerObject as GroupComposer
                val changedFlags = (flags as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                }
                else {
                    val baseModifier = EmptyModifier.INSTANCE
                    val columnModifier = Sizes.fillMaxWidth(baseModifier, 1.0f)
                    composer.startReplaceGroup(290865577)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    composer.startReplaceGroup(438690259)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                    val isVirtual = io.sentry.config.a_2.P(materialized)
                    val nodeFactory = NodeSetters.factory.invoke(isVirtual) as Callback0?
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    }
                    else {
                        composer.useNode()
                    }
                    NodeUpdater.set(NodeSetters.setMeasurePolicy, columnPolicy, composer)
                    NodeUpdater.set(NodeSetters.setLocalValues, locals, composer)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        GroupHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdater.set(NodeSetters.setModifier, materialized, composer)
                    (this.content as ComposableContent).invoke(ColumnScopeObject.INSTANCE, composer, 6)
                    // The spacer height comes from selectedIndex: a value of 12 adds a 12-unit
                    // gap, and 0 adds a zero-height spacer.
                    Spacing.spacer(composer, Sizes.height(Sizes.fillMaxWidth(baseModifier, 1.0f), this.selectedIndex.toFloat()))
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
