package app.cardapply.ui

import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import base.Contract
import buttons.ActionButtonContent
import callbacks.ControllerAction
import callbacks.FunctionRef
import callbacks.IndexedRestart
import callbacks.TextPairRestart
import cardapi.ApplicationStatus
import cardapply.CardApplyData
import cardapply.CardApplyState
import cardapply.CardStatus
import cardscreen.ScreenRestart
import cardscreen.StoreAction
import cardscreen.SummaryRestart
import com.bribenex.presentation.card.ApplyCardStore
import compose.ComposeHelpers
import composables.LambdaFactory
import controllers.CardController
import drawing.Backgrounds
import functions.Action
import functions.Action1
import graphics.Colors
import i18n.Strings
import images.AssetImages
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import app.layout.Arrangements
import layout.ColumnLayout
import layout.ColumnScopeModifiers
import layout.RowLayout
import layout.Sizing
import layout.Spacing
import loading.Loaded
import messages.ErrorMessages
import metadata.MetadataTable
import modifiers.ModifierMaterializer
import nodes.NodeSetters
import pager.FrameEvent
import pager.PagerEvent
import pager.PagerState
import review.ReviewState
import runtime.Markers
import runtime.UiComposer
import runtime.Updaters
import shapes.RoundedShapes
import text.Texts
import app.ui.text.AppColors
import theme.ThemeLocals
import time.Timestamp
import ui.Alignments
import ui.BaseModifier

abstract class AddressFormHelper : Contract {

    companion object {

        @JvmStatic
        fun setFrameEventHandler(state: PagerState, handler: Action1) {
            // At most one FrameEvent is kept per state, under the "FrameEvent" key. An entry of
            // another PagerEvent type under that key makes the cast below throw.
            var event = state.events()["FrameEvent"] as PagerEvent?
            if (event == null) {
                event = FrameEvent()
                // pagerId and position are copied only when the event is first created. Later
                // calls replace only the handler.
                val pagerId = state.pagerId
                val position = state.position
                event.pagerId = pagerId
                event.position = position
                state.events()["FrameEvent"] = event
            }
            (event as FrameEvent).handler = handler
        }

        @JvmStatic
        fun CardApplyScreen(
            state: CardApplyState,
            store: ApplyCardStore,
            controller: CardController,
            onDismiss: Action,
            onEvent: Action1,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(254574122)
            var dirty: Int
            // Each parameter has a 3-bit slot in changed. If the caller left the slot unset, the
            // composer compares the value itself: 4 means changed, 2 means same.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(state)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(store)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 selects an identity comparison for controller; otherwise equality is
                // used.
                dirty = dirty or (if (if ((changed and 0x200) == 0) composer.changed(controller) else composer.changedInstance(controller)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onEvent)) 16384 else 8192)
            }
            // Skipping needs all five parameter slots to report "same" and bit 0 to be clear. For
            // example, 2 | 16 | 128 | 1024 | 8192 = 9362.
            if ((dirty and 0x2493) != 9362 || !composer.isSkipping()) {
                val loadState = state.loadState
                val isLoaded = loadState is Loaded
                var submittedAtText: String? = null
                var onReapply: Action? = null
                val loaded: Loaded? = if (isLoaded) loadState as Loaded else null
                val data = loaded?.data as CardApplyData?
                if (data == null) {
                    // With no loaded data, nothing is drawn. A restart block is still registered
                    // so the screen recomposes once the load completes.
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.block = ScreenRestart(state, store, controller, onDismiss, onEvent, changed, 0)
                    }
                    return
                }
                val application = data.overview.application
                val changedFlag = 1
                val result = state.submitResult
                // A submit result takes precedence over the card status coming from the loaded
                // data.
                if (result != null) {
                    composer.startReplaceGroup(-167391301)
                    val product = state.selectedProduct()
                    val productType = product?.cardType
                    val cardLabel = formatCardLabel(1, productType)
                    val submittedAt = state.submittedAt
                    if (submittedAt != null) {
                        val longValue = submittedAt.toLong()
                        submittedAtText = Timestamp.format(Timestamp(longValue))
                    }
                    // onDismiss moves from bits 10-12 here to bits 16-18, its slot in
                    // ApplicationProgressContent. 0x6000 fills onReapply's slot so the null passed
                    // for it is not compared.
                    val flags = ((dirty shl 6) and 0x70000) or 0x6000
                    // 64 sets the default bit for failReason, so the callee treats it as null.
                    ApplicationProgressContent(result.orderId, result.status, cardLabel, submittedAtText, null, onDismiss, null, composer, flags, 64)
                    composer.endGroup(false)
                } else {
                    val cardStatus = state.cardStatus()
                    val hasCard = CardStatus.HAS_CARD
                    val empty = Markers.EMPTY
                    if (cardStatus == hasCard) {
                        composer.startReplaceGroup(-167375404)
                        composer.startReplaceGroup(5004770)
                        // The action is rebuilt only when controller is known to differ or, when
                        // identity comparison is in force, has a new instance. Otherwise the
                        // remembered instance is reused.
                        val invalid = if ((dirty and 0x380) != 256 && ((dirty and 0x200) == 0 || !composer.changedInstance(controller))) 0 else changedFlag
                        var remembered = composer.rememberedValue()
                        if (invalid != 0 || remembered === empty) {
                            remembered = ControllerAction(controller, 8)
                            composer.updateRememberedValue(remembered)
                        }
                        val onCardAction = remembered as Action
                        composer.endGroup(false)
                        CardIssuedContent(onCardAction, composer, 0)
                        composer.endGroup(false)
                    } else if (state.cardStatus() == CardStatus.IN_PROGRESS && application != null) {
                        composer.startReplaceGroup(-893523596)
                        val cardType = application.cardType
                        val cardLabel = formatCardLabel(application.cardLevel, cardType)
                        val submittedAt = application.submittedAt
                        val submittedText = if (submittedAt != null) Timestamp.format(submittedAt) else null
                        composer.startReplaceGroup(-167355199)
                        // onReapply stays null unless the application was rejected. The remembered
                        // action is rebuilt only for a new store instance.
                        if (application.status.isRejected()) {
                            composer.startReplaceGroup(5004770)
                            val storeChanged = composer.changedInstance(store)
                            var remembered = composer.rememberedValue()
                            if (storeChanged || remembered === empty) {
                                remembered = StoreAction(store, 0)
                                composer.updateRememberedValue(remembered)
                            }
                            onReapply = remembered as Action
                            composer.endGroup(false)
                        }
                        composer.endGroup(false)
                        val applicationStatus = application.status
                        val failReason = application.failReason
                        ApplicationProgressContent(application.orderId, applicationStatus, cardLabel, submittedText, onReapply, onDismiss, failReason, composer, (dirty shl 6) and 0x70000, 0)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-167347151)
                        // This keeps the state and store slots (bits 1-6) and moves onEvent from
                        // bits 13-15 to bits 7-9, its third slot in ApplyFormContent.
                        ApplyFormContent(state, store, onEvent, composer, ((dirty shr 6) and 0x380) or (dirty and 0x7e))
                        composer.endGroup(false)
                    }
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // changed is passed through unchanged, so a restart re-derives dirty from scratch.
                scope.block = ScreenRestart(state, store, controller, onDismiss, onEvent, changed, 1)
                return
            }
        }

        @JvmStatic
        fun checkEditorHint(info: EditorInfo, connection: InputConnection?, view: TextView) {
            if (connection != null && info.hintText == null) {
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun ErrorRetryContent(errorCode: String, errorMessage: String, onRetry: Action, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(1267018832)
            // All three arguments are always compared here; the caller's bits only add to the
            // result.
            val dirty = changed or (if (composer.changed(errorCode)) 4 else 2) or (if (composer.changed(errorMessage)) 32 else 16) or (if (composer.changedInstance(onRetry)) 256 else 128)
            // 146 = 2 | 16 | 128: all three slots report "same", with bit 0 clear.
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val colors = composer.consume(ThemeLocals.LocalColors) as AppColors
                val base = BaseModifier.INSTANCE
                val filled = Sizing.fillMaxSize(base)
                val padding = 24f
                val padded = Spacing.padding(filled, padding)
                val horizontalAlignment = Alignments.centerHorizontally
                val verticalArrangement = Arrangements.center
                composer.startReplaceGroup(290865577)
                val measurePolicy = ColumnLayout.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 54)
                composer.startReplaceGroup(438690259)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, padded)
                val nodeFlag = io.sentry.config.a_2.P(materialized)
                val factory = NodeSetters.nodeFactory.invoke(nodeFlag) as Action
                composer.startReusableNode()
                // A node is created on first composition; afterwards the existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.set(NodeSetters.setMeasurePolicy, measurePolicy, composer)
                Updaters.set(NodeSetters.setLocals, locals, composer)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                // The key hash is rewritten only on insertion or when it differs from the
                // remembered value.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Updaters.set(NodeSetters.setModifier, materialized, composer)
                val strings = Strings.INSTANCE
                composer.startReplaceGroup(5004770)
                val stringsChanged = composer.changedInstance(strings)
                var remembered = composer.rememberedValue()
                // The lookup is recreated only when the Strings instance changes. That keeps its
                // identity stable across recompositions, so ErrorMessages.resolve receives the
                // same instance.
                if (stringsChanged || remembered === Markers.EMPTY) {
                    remembered = FunctionRef(1, strings, Strings::class.java, "get",
                        "get(Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/String;", 0, 14)
                    composer.updateRememberedValue(remembered)
                }
                val lookup = remembered as Action1
                composer.endGroup(false)
                Texts.text(ErrorMessages.resolve(errorCode, errorMessage, lookup), null, Colors.resolve(colors.textSecondary), com.bumptech.glide.e.O(14), null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 3072, 0, 131058)
                Spacing.spacer(composer, Sizing.height(base, padding))
                // onRetry moves from bits 7-9 to bits 4-6, the callee's second slot.
                PrimaryButton(Strings.get("card.action.retry"), onRetry, null, false, false, composer, (dirty shr 3) and 0x70, 28)
                ComposeHelpers.endNode(composer, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TextPairRestart(errorCode, errorMessage, onRetry, changed, 3)
            }
        }

        @JvmStatic
        fun applyReviewStatus(state: ReviewState, status: String?) {
            // Any other status, including null, clears both flags. update runs once, after both
            // flags are set.
            val approved = status == "APPROVED"
            val underReview = status == "SUBMITTED" || status == "REVIEWING"
            state.approved = approved
            state.underReview = underReview
            state.update()
        }

        @JvmStatic
        fun ApplicationProgressContent(
            orderId: String,
            status: ApplicationStatus,
            cardLabel: String?,
            submittedText: String?,
            onReapply: Action?,
            onDismiss: Action,
            failReason: String?,
            composer: UiComposer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-1027538844)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(orderId)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInt(status.ordinal)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(cardLabel)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(submittedText)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onReapply)) 16384 else 8192)
            }
            // Slots run in 3-bit steps. onDismiss, as the sixth parameter, uses bits 16-18.
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 131072 else 65536)
            }
            val reasonDefault = defaults and 0x40
            var reason: String?
            if (reasonDefault != 0) {
                dirty = dirty or 0x180000
                reason = failReason
            } else if ((0x180000 and changed) == 0) {
                reason = failReason
                dirty = dirty or (if (composer.changed(failReason)) 1048576 else 524288)
            } else {
                reason = failReason
            }
            // Skipping needs all seven parameter slots to report "same" and bit 0 to be clear
            // (0x92492 = 599186).
            if ((dirty and 0x92493) == 599186 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                if (reasonDefault != 0) {
                    reason = null
                }
                val colors = composer.consume(ThemeLocals.LocalColors) as AppColors
                val base = BaseModifier.INSTANCE
                val filled = Sizing.fillMaxSize(base)
                val padding = 24f
                val padded = Spacing.symmetricPadding(filled, 0.0f, padding, 1)
                composer.startReplaceGroup(290865577)
                val top = Arrangements.top
                val measurePolicy = ColumnLayout.columnMeasurePolicy(top, Alignments.start, composer, 0)
                composer.startReplaceGroup(438690259)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, padded)
                val nodeFlag = io.sentry.config.a_2.P(materialized)
                val nodeFactory = NodeSetters.nodeFactory
                val factory = nodeFactory.invoke(nodeFlag) as Action
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                Updaters.set(setMeasurePolicy, measurePolicy, composer)
                val setLocals = NodeSetters.setLocals
                Updaters.set(setLocals, locals, composer)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                Updaters.set(setModifier, materialized, composer)
                val bodyModifier = ColumnScopeModifiers.weighted(Sizing.fillMaxWidth(base, 1.0f))
                val centerHorizontally = Alignments.centerHorizontally
                composer.startReplaceGroup(290865577)
                val bodyPolicy = ColumnLayout.columnMeasurePolicy(top, centerHorizontally, composer, 48)
                composer.startReplaceGroup(438690259)
                val bodyKeyHash = composer.compoundKeyHash
                val bodyLocals = composer.currentLocals()
                val bodyMaterialized = ModifierMaterializer.materialize(composer, bodyModifier)
                val bodyFactory = androidx.datastore.preferences.protobuf.n_2.e(bodyMaterialized, nodeFactory) as Action
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(bodyFactory)
                } else {
                    composer.useNode()
                }
                Updaters.set(setMeasurePolicy, bodyPolicy, composer)
                Updaters.set(setLocals, bodyLocals, composer)
                if (composer.inserting || composer.rememberedValue() != bodyKeyHash) {
                    ComposeHelpers.applyKeyHash(bodyKeyHash, composer, bodyKeyHash, setKeyHash)
                }
                Updaters.set(setModifier, bodyMaterialized, composer)
                Spacing.spacer(composer, Sizing.height(base, 32f))
                val centerVertically = Alignments.centerVertically
                composer.startReplaceGroup(-493267119)
                val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                composer.startReplaceGroup(438690259)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocals()
                val rowMaterialized = ModifierMaterializer.materialize(composer, base)
                val rowFactory = androidx.datastore.preferences.protobuf.n_2.e(rowMaterialized, nodeFactory) as Action
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowFactory)
                } else {
                    composer.useNode()
                }
                Updaters.set(setMeasurePolicy, rowPolicy, composer)
                Updaters.set(setLocals, rowLocals, composer)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    ComposeHelpers.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                Updaters.set(setModifier, rowMaterialized, composer)
                val iconTint: Long
                // A rejected application uses the theme error colour. Every other status uses the
                // fixed tint below.
                if (status.isRejected()) {
                    iconTint = colors.error
                } else {
                    iconTint = 4291818574L
                }
                AssetImages.image("ic_card_detail.png", 22, iconTint, null, null, 0, composer, 54, 56)
                val gap = 8f
                Spacing.spacer(composer, Sizing.width(base, gap))
                val title: String
                if (status.isRejected()) {
                    title = Strings.get("card.apply.rejectedTitle")
                } else {
                    title = Strings.get("card.apply.pendingTitle")
                }
                Texts.text(title, null, Colors.resolve(colors.textPrimary), com.bumptech.glide.e.O(17), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3072, 0, 131058)
                ComposeHelpers.endNode(composer, true, false, false)
                val shownReason: String?
                if (reason != null && status.isRejected()) {
                    shownReason = reason
                } else {
                    shownReason = null
                }
                // The optional reason sits in its own replace group so the rest of the column
                // keeps its group positions whether or not the reason is drawn.
                composer.startReplaceGroup(810817311)
                if (shownReason != null) {
                    Spacing.spacer(composer, Sizing.height(base, gap))
                    val reasonText = Strings.get("card.apply.failReason", shownReason)
                    val reasonColor = Colors.resolve(colors.textPrimary)
                    val reasonSize = com.bumptech.glide.e.O(13)
                    Texts.text(reasonText, Sizing.fillMaxWidth(base, 1.0f), reasonColor, reasonSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3120, 0, 131056)
                }
                composer.endGroup(false)
                Spacing.spacer(composer, Sizing.height(base, padding))
                val shifted = dirty shr 3
                // orderId keeps bits 1-3. cardLabel (bits 7-9) and submittedText (bits 10-12)
                // shift down by 3 into the callee's second and third slots.
                ApplySummaryContent(orderId, cardLabel, submittedText, composer, (dirty and 0xe) or (shifted and 0x70) or (shifted and 0x380))
                Spacing.spacer(composer, Sizing.height(base, 12f))
                val description: String
                if (status.isRejected()) {
                    description = Strings.get("card.apply.rejectedDesc")
                } else {
                    description = Strings.get("card.apply.pending.note")
                }
                val descriptionColor = Colors.resolve(colors.textSecondary)
                val descriptionSize = com.bumptech.glide.e.O(13)
                Texts.text(description, Sizing.fillMaxWidth(base, 1.0f), descriptionColor, descriptionSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3120, 0, 131056)
                // These close the body column, the column replace group and the node group opened
                // for it, in reverse order of opening.
                composer.endGroup(true)
                composer.endGroup(false)
                composer.endGroup(false)
                io.sentry.config.a_2.b(null, LambdaFactory.create(1580382176, ActionButtonContent(onReapply, 7, onDismiss), composer), composer, 48, 1)
                ComposeHelpers.endNode(composer, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // defaults is kept alongside reason so a restart applies the same null default
                // again.
                scope.block = SummaryRestart(orderId, status, cardLabel, submittedText, onReapply, onDismiss, reason, changed, defaults)
            }
        }

        /**
         * Scans the font's table directory for the 'meta' table and returns the root table
         * of its 'Emji'/'emji' data entry.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): MetadataTable {
            // A duplicate shares the bytes but has its own position and byte order, so the
            // caller's buffer is left where it was.
            val data = buffer.duplicate()
            data.order(ByteOrder.BIG_ENDIAN)
            (data as Buffer).position(data.position() + 4)
            // The table count is read unsigned. More than 100 tables is rejected as malformed
            // rather than scanned.
            val tableCount = data.getShort().toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (data as Buffer).position(data.position() + 6)
            var entryIndex = 0
            var tableIndex = 0
            var metaOffset: Long
            // Each table record is 16 bytes: tag, a skipped field, offset, and another skipped
            // field. The offset is kept unsigned, and -1 marks "not found" after all tableCount
            // records are read.
            while (true) {
                if (tableIndex >= tableCount) {
                    metaOffset = -1L
                    break
                }
                val tag = data.getInt()
                (data as Buffer).position(data.position() + 4)
                metaOffset = data.getInt().toLong() and 0xffffffffL
                (data as Buffer).position(data.position() + 4)
                if (1835365473 == tag) {
                    break
                }
                tableIndex++
            }
            if (metaOffset != -1L) {
                // The skip is measured from the current position, which is just past the matching
                // record. For example, a match in the third record leaves the position at 12 + 3 *
                // 16 = 60, so an offset of 512 skips 452 bytes.
                val skip = (metaOffset - data.position()).toInt()
                (data as Buffer).position(data.position() + skip)
                (data as Buffer).position(data.position() + 12)
                // This count is unsigned, so it is widened to Long before being compared with the
                // Int index.
                val entryCount = data.getInt().toLong() and 0xffffffffL
                while (entryIndex < entryCount) {
                    val tag = data.getInt()
                    val dataOffset = data.getInt().toLong() and 0xffffffffL
                    // Each entry is 12 bytes; this third field is read only to step past it.
                    data.getInt()
                    if (1164798569 != tag && 1701669481 != tag) {
                        entryIndex++
                        continue
                    }
                    (data as Buffer).position((dataOffset + metaOffset).toInt())
                    val table = MetadataTable()
                    // The entry's contents are little-endian. This changes the duplicate that the
                    // returned table keeps, so later reads through table.buffer are little-endian
                    // too.
                    data.order(ByteOrder.LITTLE_ENDIAN)
                    // Absolute getInt calls do not move the position. The root offset and the
                    // vtable back-offset are both taken relative to the address they are stored
                    // at.
                    val rootOffset = data.getInt(data.position())
                    val tablePosition = data.position() + rootOffset
                    table.buffer = data
                    table.position = tablePosition
                    val vtableStart = tablePosition - data.getInt(tablePosition)
                    table.vtableStart = vtableStart
                    table.vtableSize = (table.buffer as ByteBuffer).getShort(vtableStart).toInt()
                    return table
                }
            }
            // Reached both when no matching table exists and when it holds no entry with either
            // accepted tag.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun ApplySummaryContent(
            orderId: String,
            cardLabel: String?,
            submittedText: String?,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(-1475420761)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(orderId)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(cardLabel)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(submittedText)) 256 else 128)
            }
            // 146 = 2 | 16 | 128: all three slots report "same", with bit 0 clear.
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val colors = composer.consume(ThemeLocals.LocalColors) as AppColors
                val modifier = Spacing.padding(Backgrounds.background(Sizing.fillMaxWidth(BaseModifier.INSTANCE, 1.0f), Colors.resolve(colors.surface), RoundedShapes.rounded(16f)), 24f)
                val arrangement = Arrangements.spacedBy(8f)
                composer.startReplaceGroup(290865577)
                val measurePolicy = ColumnLayout.columnMeasurePolicy(arrangement, Alignments.start, composer, 6)
                composer.startReplaceGroup(438690259)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val nodeFlag = io.sentry.config.a_2.P(materialized)
                val factory = NodeSetters.nodeFactory.invoke(nodeFlag) as Action
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.set(NodeSetters.setMeasurePolicy, measurePolicy, composer)
                Updaters.set(NodeSetters.setLocals, locals, composer)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Updaters.set(NodeSetters.setModifier, materialized, composer)
                composer.startReplaceGroup(-85668332)
                // Each optional row has its own replace group, so leaving out one row does not
                // shift the groups that follow.
                if (cardLabel != null) {
                    SummaryRow(Strings.get("card.apply.pending.cardLabel"), cardLabel, composer, 0)
                }
                composer.endGroup(false)
                composer.startReplaceGroup(-85665356)
                if (submittedText != null) {
                    SummaryRow(Strings.get("card.apply.pending.timeLabel"), submittedText, composer, 0)
                }
                composer.endGroup(false)
                // The order id row is always drawn last. Its slot moves from bits 1-3 to bits 4-6,
                // SummaryRow's second slot.
                SummaryRow(Strings.get("card.apply.summary.orderId"), orderId, composer, (dirty shl 3) and 0x70)
                ComposeHelpers.endNode(composer, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // changed, not dirty, is captured, so a restart compares every argument again.
                scope.block = IndexedRestart(changed, 5, orderId, cardLabel, submittedText)
            }
        }
    }
}
