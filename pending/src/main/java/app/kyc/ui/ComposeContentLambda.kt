/*
 * Renders one of seven composable bodies, chosen by a tag that each constructor sets: a language
 * picker, a tabbed main screen with header and bottom tab bar, an option list, a lazy column, a
 * capture-source sheet, a change-email step, and, for any other tag, a copy-all button for network
 * logs. Each constructor fills the same four untyped fields, and invoke casts them to whatever the
 * chosen body expects. Every body first runs the same skip check. The larger bodies then open
 * replace groups and reusable layout nodes, remember callbacks in the composer's slots, and close
 * everything in reverse order before returning UnitValue.INSTANCE.
 */
package app.kyc.ui

import base.UnitValue

import buttons.SheetButtons

import capture.CaptureSource

import app.flows.ChangeEmailState
import changeemail.ChangeEmailStep

import clicks.ClickLambda

import com.bribenex.presentation.security.ChangeEmailStore

import common.CollectionUtils
import common.UiFunctions

import components.MainComponents

import composition.GroupComposer
import composition.NodeUpdater
import composition.ObservableState
import composition.Slots

import copying.Copier

import functions.Callback0
import functions.Callback1
import functions.Callback2

import graphics.GraphicsUtil

import groups.GroupHelpers

import handlers.StateUpdateLambda

import i18n.Strings

import insets.Insets

import java.util.ArrayList

import kyc.CaptureSourceLambda

import lambdas.ComposableContent
import lambdas.ComposableLambdas

import language.LanguagePicker

import app.layout.Arrangements
import layouts.BoxLayout
import layouts.ColumnLayout
import layouts.ColumnScopeObject
import layouts.Sizes
import layouts.Spacing

import lazylist.ListScrollState

import listcontent.ItemContentLambda

import logactions.CopyAllLambda

import logscreen.NetworkLogsState

import measure.DialogContentLambda

import messages.MessageHost

import models.MainModel

import node.NodeSetters

import options.OptionList

import shapes.Shapes

import textbuttons.TextButtons

import app.ui.text.AppColors
import theme.InsetLocals
import theme.ThemeLocals

import ui.Alignments
import app.draw.EmptyModifier
import ui.UiModifier

import widgets.ChangeEmailSteps
import widgets.LanguageOption
import widgets.ModifierMaterializer
import widgets.OptionGroup
import widgets.SecondaryPage
import app.ui.pager.TabItem

/**
 * Called as a two-argument callback, with the composer first and the change flags second; every
 * branch returns UnitValue.INSTANCE.
 */
class ComposeContentLambda : Callback2 {
    /**
     * Tags 0 to 5 each have their own branch in invoke, and any other value falls through to the
     * network-logs button; the first and fourth constructors fix it at 4 and 3.
     */
    @JvmField val tag: Int
    /**
     * invoke reads valueState, store, callback and value under the aliases l, k, i and j1, and
     * their real types depend on the tag. For tag 1, for example, callback, store and valueState
     * are the expanded, toggled and tab states, and value is the MainModel.
     */
    @JvmField val valueState: Any?
    @JvmField val value: Any?
    @JvmField val store: Any?
    @JvmField val callback: Any?

    constructor(valueState: AppColors?, value: CaptureSource?, store: Callback2?, callback: Callback0?) {
        // Tag 4 is the capture-source sheet: the colors give the sheet background, value is the
        // current source, store receives the choice, and callback is the cancel action.
        this.tag = 4
        this.valueState = valueState
        this.value = value
        this.store = store
        this.callback = callback
    }

    /**
     * The caller picks the tag here, and each argument goes into the field of the same name, so
     * callers must pass them positionally as value, callback, store, valueState.
     */
    constructor(value: Any?, callback: Any?, store: Any?, valueState: Any?, tag: Int) {
        this.tag = tag
        this.value = value
        this.callback = callback
        this.store = store
        this.valueState = valueState
    }

    /**
     * This matches the untyped constructor except that the order is value, store, callback,
     * valueState and the third argument is typed; Kotlin picks this more specific overload when
     * that argument is statically an ObservableState.
     */
    constructor(value: Any?, store: Any?, callback: ObservableState?, valueState: Any?, tag: Int) {
        this.tag = tag
        this.value = value
        this.store = store
        this.callback = callback
        this.valueState = valueState
    }

    /**
     * Tag 3 is the lazy column: it takes a modifier, a scroll state, the per-item content, and an
     * observable state that is handed into each item's content.
     */
    constructor(value: UiModifier?, store: ListScrollState?, valueState: ComposableContent?, callback: ObservableState?) {
        this.tag = 3
        this.value = value
        this.store = store
        this.valueState = valueState
        this.callback = callback
    }

    /**
     * In every branch composerObject must be a GroupComposer and flags a Number, or the casts
     * throw ClassCastException before anything is emitted.
     */
    override fun invoke(composerObject: Any?, flags: Any?): Any? {
        val baseModifier = EmptyModifier.INSTANCE
        // rememberedValue returns this sentinel for a slot that has never been written, so each
        // remember block below compares against it by identity to know when it must build its
        // object for the first time.
        val empty = Slots.EMPTY
        val unit = UnitValue.INSTANCE
        // These short aliases are cast per branch, so a constructor that stored the wrong kind of
        // object only fails inside the branch that reads it.
        val l = this.valueState
        val k = this.store
        val i = this.callback
        val j1 = this.value
        // The tag chosen by the constructor selects which body runs.
        when (this.tag) {
            0 -> {
                val composer = composerObject as GroupComposer
                // If the low two bits of flags equal 2 and the composer can skip, the whole body
                // is skipped and its earlier output kept. For example, flags 6 (binary 110) gives
                // 2 and may skip, while flags 4 gives 0 and always recomposes.
                if (((flags as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                }
                else {
                    val visibleState = i as ObservableState
                    val visible = visibleState.getValue() as Boolean
                    // The three-entry language list is rebuilt on every pass that gets this far,
                    // so only its contents, not its identity, carry over between recompositions.
                    val languages = CollectionUtils.listOf(arrayOf<LanguageOption>(LanguageOption("zh-CN", "简体中文"), LanguageOption("zh-HK", "繁體中文"), LanguageOption("en-US", "English")))
                    composer.startReplaceGroup(5004770)
                    var remembered = composer.rememberedValue()
                    // The setter that writes the visibility state has no key, so it is built on
                    // the first composition only, and later passes read the same instance back
                    // from the slot.
                    if (remembered === empty) {
                        remembered = StateUpdateLambda(visibleState, 24)
                        composer.updateRememberedValue(remembered)
                    }
                    val onVisibleChange = remembered as Callback1?
                    composer.end(false)
                    val colors = l as AppColors?
                    val selectedCode = j1 as String?
                    val dialogContent = ComposableLambdas.remember(-1069011359, DialogContentLambda(colors, 9, selectedCode), composer)
                    // The picker gets the current visibility, the list, the selected code, the
                    // remembered visibility setter, and store as the callback that receives a
                    // choice.
                    LanguagePicker.content(visible, languages, j1 as String?, onVisibleChange, k as Callback1?, null, dialogContent, composer, 1575936, 32)
                }
                return unit
            }
            1 -> {
                val composer = composerObject as GroupComposer
                if (((flags as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                }
                else {
                    // The theme colors and the top inset are read from composition locals on each
                    // pass, so a change in either recomposes this body.
                    val colors = composer.consume(ThemeLocals.colors) as AppColors
                    val topInset = (composer.consume(InsetLocals.insets) as Insets).top
                    // The root is a full-size box painted with the theme background over a
                    // rectangle shape; the column and the content box sit inside it.
                    val rootModifier = UiFunctions.background(Sizes.fillMaxSize(baseModifier), GraphicsUtil.color(colors.background), GraphicsUtil.rectangle)
                    composer.startReplaceGroup(267849232)
                    val boxAlignment = Alignments.topStart
                    val rootPolicy = BoxLayout.measurePolicy(boxAlignment, false)
                    composer.startReplaceGroup(438690259)
                    val rootKeyHash = composer.compoundKeyHash
                    val rootLocals = composer.currentLocals()
                    val rootMaterialized = ModifierMaterializer.materialize(composer, rootModifier)
                    val rootIsVirtual = io.sentry.config.a_2.P(rootMaterialized)
                    val nodeFactory = NodeSetters.factory
                    val rootFactory = nodeFactory.invoke(rootIsVirtual) as Callback0?
                    composer.startReusableNode()
                    // On first insertion a new layout node is created from the factory; on later
                    // passes the node already at this position is reused, and only the setters
                    // below update it.
                    if (composer.inserting) {
                        composer.createNode(rootFactory)
                    }
                    else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.set(setMeasurePolicy, rootPolicy, composer)
                    val setLocalValues = NodeSetters.setLocalValues
                    NodeUpdater.set(setLocalValues, rootLocals, composer)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The compound key hash is written to the node only when inserting or when the
                    // stored slot value differs, which avoids a node write when nothing changed.
                    if (composer.inserting || composer.rememberedValue() != rootKeyHash) {
                        GroupHelpers.updateKeyHash(rootKeyHash, composer, rootKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(setModifier, rootMaterialized, composer)
                    // A full-size column is stacked inside the root box, and the same
                    // create-or-reuse and setter sequence is repeated for its node.
                    val columnModifier = Sizes.fillMaxSize(baseModifier)
                    composer.startReplaceGroup(290865577)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    composer.startReplaceGroup(438690259)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentLocals()
                    val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                    val columnFactory = androidx.datastore.preferences.protobuf.n_2.e(columnMaterialized, nodeFactory) as Callback0?
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnFactory)
                    }
                    else {
                        composer.useNode()
                    }
                    NodeUpdater.set(setMeasurePolicy, columnPolicy, composer)
                    NodeUpdater.set(setLocalValues, columnLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        GroupHelpers.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(setModifier, columnMaterialized, composer)
                    composer.startReplaceGroup(699530499)
                    // The spacer pushes the header down by the top inset. With an inset of 0 no
                    // spacer is emitted, but the replace group still opens and closes, so slot
                    // positions stay aligned across passes.
                    if (topInset > 0) {
                        Spacing.spacer(composer, Sizes.height(Sizes.fillMaxWidth(baseModifier, 1.0f), topInset.toFloat()))
                    }
                    composer.end(false)
                    // Three states drive the header: expanded and toggled are booleans, and the
                    // tab state holds an Int index that also selects the page below.
                    val expandedState = i as ObservableState
                    val expanded = expandedState.getValue() as Boolean
                    val toggledState = k as ObservableState
                    val toggled = toggledState.getValue() as Boolean
                    val tabState = l as ObservableState
                    val selectedTab = (tabState.getValue() as Number).toInt()
                    composer.startReplaceGroup(5004770)
                    // Each state setter is remembered without a key and built once, since the
                    // captured state object is what it writes to on every call.
                    var expandedSetter = composer.rememberedValue()
                    if (expandedSetter === empty) {
                        expandedSetter = StateUpdateLambda(expandedState, 25)
                        composer.updateRememberedValue(expandedSetter)
                    }
                    val onExpandedChange = expandedSetter as Callback1?
                    var toggledSetter = GroupHelpers.restartGroupValue(5004770, composer, false)
                    // The toggled setter and the tab setter follow the same build-once rule as the
                    // expanded setter.
                    if (toggledSetter === empty) {
                        toggledSetter = StateUpdateLambda(toggledState, 26)
                        composer.updateRememberedValue(toggledSetter)
                    }
                    val onToggledChange = toggledSetter as Callback1?
                    var tabSetter = GroupHelpers.restartGroupValue(5004770, composer, false)
                    if (tabSetter === empty) {
                        tabSetter = StateUpdateLambda(tabState, 27)
                        composer.updateRememberedValue(tabSetter)
                    }
                    val onTabChange = tabSetter as Callback1?
                    composer.end(false)
                    composer.startReplaceGroup(5004770)
                    val model = j1 as MainModel?
                    val modelChanged = composer.changedInstance(model)
                    var modelAction = composer.rememberedValue()
                    // Unlike the state setters, the model action is keyed on the MainModel
                    // instance, so a new model replaces the click lambda and the header never
                    // calls an older one.
                    if (modelChanged || modelAction === empty) {
                        modelAction = ClickLambda(model, 12)
                        composer.updateRememberedValue(modelAction)
                    }
                    val onAction = modelAction as Callback0?
                    composer.end(false)
                    // The header receives the three current values, their three setters and the
                    // model action.
                    MainComponents.header(expanded, toggled, selectedTab, onExpandedChange, onToggledChange, onTabChange, onAction, composer, 224256)
                    // The content box fills the width and takes the column height left after the
                    // spacer and header, so the page sits between the header and the tab bar.
                    val contentModifier = ColumnScopeObject.fillRemaining(Sizes.fillMaxWidth(baseModifier, 1.0f))
                    composer.startReplaceGroup(267849232)
                    val contentPolicy = BoxLayout.measurePolicy(boxAlignment, false)
                    composer.startReplaceGroup(438690259)
                    val contentKeyHash = composer.compoundKeyHash
                    val contentLocals = composer.currentLocals()
                    val contentMaterialized = ModifierMaterializer.materialize(composer, contentModifier)
                    val contentFactory = androidx.datastore.preferences.protobuf.n_2.e(contentMaterialized, nodeFactory) as Callback0?
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(contentFactory)
                    }
                    else {
                        composer.useNode()
                    }
                    NodeUpdater.set(setMeasurePolicy, contentPolicy, composer)
                    NodeUpdater.set(setLocalValues, contentLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                        GroupHelpers.updateKeyHash(contentKeyHash, composer, contentKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(setModifier, contentMaterialized, composer)
                    // Tabs 0 to 3 show home, cards, assets and profile, each given the current
                    // toggled value. Tab 4 shows SecondaryPage, and any other value, including a
                    // negative one, shows FallbackPage. Each case uses its own replace group, so
                    // switching tabs swaps out the previous page's slots instead of reusing them.
                    val currentTab = (tabState.getValue() as Number).toInt()
                    if (currentTab != 0) {
                        if (currentTab != 1) {
                            if (currentTab != 2) {
                                if (currentTab != 3) {
                                    if (currentTab != 4) {
                                        composer.startReplaceGroup(-707026674)
                                        FallbackPage.content(composer, 0)
                                        composer.end(false)
                                    }
                                    else {
                                        composer.startReplaceGroup(-707028184)
                                        SecondaryPage.content(null, composer, 0)
                                        composer.end(false)
                                    }
                                }
                                else {
                                    composer.startReplaceGroup(-707029964)
                                    MainComponents.profileTab(0, composer, toggledState.getValue() as Boolean)
                                    composer.end(false)
                                }
                            }
                            else {
                                composer.startReplaceGroup(-707031725)
                                MainComponents.assetsTab(0, composer, toggledState.getValue() as Boolean)
                                composer.end(false)
                            }
                        }
                        else {
                            composer.startReplaceGroup(-707033454)
                            MainComponents.cardsTab(0, composer, toggledState.getValue() as Boolean)
                            composer.end(false)
                        }
                    }
                    else {
                        composer.startReplaceGroup(-707035151)
                        MainComponents.homeTab(0, composer, toggledState.getValue() as Boolean)
                        composer.end(false)
                    }
                    // These close the content box's node and then its two enclosing groups, in
                    // reverse order of opening.
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                    composer.startReplaceGroup(699559645)
                    val barTab = (tabState.getValue() as Number).toInt()
                    // The bottom tab bar is emitted only for tabs 0 to 3, so SecondaryPage at tab
                    // 4 and FallbackPage for other values appear without it.
                    if (barTab >= 0 && barTab < 4) {
                        // The four tab items pair an icon file name with a localized label, in the
                        // same order as the page indexes above.
                        val tabItems = CollectionUtils.listOf(arrayOf<TabItem>(TabItem("ic_tab_home.png", Strings.get("tab.home")), TabItem("ic_tab_cards.png", Strings.get("tab.cards")), TabItem("ic_tab_assets.png", Strings.get("tab.assets")), TabItem("ic_tab_profile.png", Strings.get("tab.profile"))))
                        val tabIndex = (tabState.getValue() as Number).toInt()
                        composer.startReplaceGroup(5004770)
                        var tabSelect = composer.rememberedValue()
                        if (tabSelect === empty) {
                            // This selection setter is remembered once in its own slot, separate
                            // from the header's tab setter, even though both write the same tab
                            // state.
                            tabSelect = StateUpdateLambda(tabState, 28)
                            composer.updateRememberedValue(tabSelect)
                        }
                        val onTabSelected = tabSelect as Callback1?
                        composer.end(false)
                        io.sentry.config.a_2.e(tabItems, tabIndex, onTabSelected, null, composer, 384)
                    }
                    androidx.datastore.preferences.protobuf.n_2.w(composer, false, true, false, false)
                    GroupHelpers.endGroups(composer, true, false, false)
                }
                return unit
            }
            2 -> {
                val composer = composerObject as GroupComposer
                if (((flags as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                }
                else {
                    // The option list gets value as its group, callback as the item list, store as
                    // the one-argument selection callback, and valueState as a no-argument
                    // callback.
                    OptionList.content(j1 as OptionGroup?, i as ArrayList<*>?, k as Callback1?, l as Callback0?, composer, 0)
                }
                return unit
            }
            3 -> {
                val composer = composerObject as GroupComposer
                if (((flags as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                }
                else {
                    composer.startReplaceGroup(-1633490746)
                    val itemContent = l as ComposableContent?
                    val contentChanged = composer.changed(itemContent)
                    var remembered = composer.rememberedValue()
                    // The item lambda is keyed only on the content lambda, so it is rebuilt when
                    // that changes, while the observable state it captures is read from callback
                    // at build time.
                    if (contentChanged || remembered === empty) {
                        remembered = ItemContentLambda(itemContent, 18, i as ObservableState?)
                        composer.updateRememberedValue(remembered)
                    }
                    val listContent = remembered as Callback1?
                    composer.end(false)
                    val itemAlignment = Alignments.centerHorizontally
                    // The lazy column uses value as its modifier and store as its scroll state,
                    // and centers its items horizontally.
                    UiFunctions.lazyColumn(j1 as UiModifier?, k as ListScrollState?, null, null, itemAlignment, 0, false, listContent, composer, 0, 108)
                }
                return unit
            }
            4 -> {
                val composer = composerObject as GroupComposer
                if (((flags as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                }
                else {
                    val fullWidth = Sizes.fillMaxWidth(baseModifier, 1.0f)
                    val sheetColor = GraphicsUtil.color((l as AppColors).background)
                    val corner = 16f
                    // The sheet column fills the width over the theme background, and 16 is used
                    // both for the corner shape and for the padding inside it.
                    val sheetModifier = Spacing.padding(UiFunctions.background(fullWidth, sheetColor, Shapes.rounded(corner, corner)), corner)
                    composer.startReplaceGroup(290865577)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    composer.startReplaceGroup(438690259)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, sheetModifier)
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
                    val cameraLabel = Strings.get("kyc.capture.source.camera")
                    composer.startReplaceGroup(-1633490746)
                    val source = j1 as CaptureSource?
                    val sourceChanged = composer.changedInt(if (source == null) -1 else source.ordinal)
                    val onSourceChosen = k as Callback2?
                    val cameraChanged = sourceChanged or composer.changed(onSourceChosen)
                    var cameraAction = composer.rememberedValue()
                    // The camera action is rebuilt whenever the source ordinal or the chooser
                    // callback changes. A null source is compared as -1, so going from null to the
                    // first enum value (ordinal 0) still counts as a change.
                    if (cameraChanged || cameraAction === empty) {
                        // The camera action is built with 0 here and the album action with 1
                        // below; both capture the same source and chooser.
                        cameraAction = CaptureSourceLambda(source, onSourceChosen, 0)
                        composer.updateRememberedValue(cameraAction)
                    }
                    val onCamera = cameraAction as Callback0?
                    composer.end(false)
                    SheetButtons.option(0, 2, onCamera, cameraLabel, composer, false)
                    val gap = 8f
                    Spacing.spacer(composer, Sizes.height(baseModifier, gap))
                    val albumLabel = Strings.get("kyc.capture.source.album")
                    composer.startReplaceGroup(-1633490746)
                    // The album action is keyed the same way as the camera action, with a null
                    // source again mapped to -1.
                    val albumChanged = composer.changedInt(if (source != null) source.ordinal else -1) or composer.changed(onSourceChosen)
                    var albumAction = composer.rememberedValue()
                    if (albumChanged || albumAction === empty) {
                        albumAction = CaptureSourceLambda(source, onSourceChosen, 1)
                        composer.updateRememberedValue(albumAction)
                    }
                    val onAlbum = albumAction as Callback0?
                    composer.end(false)
                    SheetButtons.option(0, 2, onAlbum, albumLabel, composer, false)
                    Spacing.spacer(composer, Sizes.height(baseModifier, gap))
                    val cancelLabel = Strings.get("common.action.cancel")
                    // Cancel uses the stored callback directly, with no remember block, because no
                    // new lambda is built for it.
                    SheetButtons.option(48, 0, i as Callback0?, cancelLabel, composer, false)
                    Spacing.spacer(composer, Sizes.height(baseModifier, 24f))
                    // These close the sheet column's node and its two groups; the buttons and
                    // spacers above them must stay inside.
                    composer.end(true)
                    composer.end(false)
                    composer.end(false)
                }
                return unit
            }
            5 -> {
                val composer = composerObject as GroupComposer
                if (((flags as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                }
                else {
                    // The change-email content is a full-width column with 24 and 0 passed as the
                    // padding values.
                    val paddedModifier = Spacing.symmetricPadding(Sizes.fillMaxWidth(baseModifier, 1.0f), 24f, 0.0f, 2)
                    composer.startReplaceGroup(290865577)
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    composer.startReplaceGroup(438690259)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, paddedModifier)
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
                    // The step is read from the change-email state on every pass. OLD_CODE shows
                    // the old-code step fed by the Int in store, and any other step shows the next
                    // step fed by the Int in valueState.
                    val step = ((i as ObservableState).getValue() as ChangeEmailState).step
                    val oldCode = ChangeEmailStep.OLD_CODE
                    val changeEmailStore = j1 as ChangeEmailStore?
                    if (step == oldCode) {
                        // The two steps sit in separate replace groups, so moving past OLD_CODE
                        // replaces the old step's slots instead of reusing them.
                        composer.startReplaceGroup(-601537313)
                        ChangeEmailSteps.oldCodeStep(changeEmailStore, ((k as ObservableState).getValue() as Number).toInt(), composer, 0)
                        composer.end(false)
                    }
                    else {
                        composer.startReplaceGroup(-601440159)
                        ChangeEmailSteps.nextStep(changeEmailStore, ((l as ObservableState).getValue() as Number).toInt(), composer, 0)
                        composer.end(false)
                    }
                    GroupHelpers.endGroups(composer, true, false, false)
                }
                return unit
            }
            else -> {
                val composer = composerObject as GroupComposer
                if (((flags as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                }
                else {
                    // The log list is read fresh from the network-logs state on every pass, so the
                    // button below always copies the latest list it was composed with.
                    val logs = ((i as ObservableState).getValue() as NetworkLogsState).logs
                    val copyAllLabel = Strings.get("networkLogs.copyAll")
                    composer.startReplaceGroup(-1224400529)
                    val logsChanged = composer.changedInstance(logs)
                    val copier = j1 as Copier?
                    val copierChanged = logsChanged or composer.changedInstance(copier)
                    val messageHost = k as MessageHost?
                    val anyChanged = copierChanged or composer.changedInstance(messageHost)
                    var remembered = composer.rememberedValue()
                    // The copy-all action is rebuilt when the log list, copier or message host
                    // instance changes; the state taken from valueState is captured but is not
                    // part of that check.
                    if (anyChanged || remembered === empty) {
                        val copyAll = CopyAllLambda(logs, copier, messageHost, l as ObservableState?, 6)
                        composer.updateRememberedValue(copyAll)
                        remembered = copyAll
                    }
                    val onCopyAll = remembered as Callback0?
                    composer.end(false)
                    // The text button shows the localized copy-all label and runs the remembered
                    // action when clicked.
                    TextButtons.button(0, 0, onCopyAll, copyAllLabel, composer, false)
                }
                return unit
            }
        }
    }
}
