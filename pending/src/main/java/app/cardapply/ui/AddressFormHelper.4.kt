/*
 * Builds a slider-captcha dialog and a text block that picks between two renderers, runs a client
 * request as a suspended call, and shifts packed offsets. The two UI functions share one scheme:
 * they fold per-parameter change flags into a dirty bitmask, skip all work when the composer is
 * skipping and nothing changed, and otherwise emit nested nodes. Each node is opened with
 * startReusableNode, then created or reused, then given its measure policy, locals, key hash and
 * modifier, and later closed in reverse order. Callbacks are kept as remembered values and rebuilt
 * only when the lambda they wrap changed. Both UI functions register a restart block when the
 * composer returns a scope, so they can be re-run later with the same arguments.
 */
package app.cardapply.ui

import app.callback.ChildJob
import app.callback.CoroutineBuilders
import app.callback.JobKeys
import app.captcha.SliderCallbacks
import app.component.SharedComponent
import app.config.ModifierChecks
import app.dialog.DialogCallbacks
import app.drag.OffsetScope
import app.engine.CallContextElement
import app.engine.ClientEngine
import app.engine.EngineContexts
import app.engine.ExecuteBlock
import app.executor.ComposeUtils
import app.geometry.OffsetPacking
import app.graphics.ColorSupport
import app.handlers.CompletionHandlers
import app.lambdas.EmptyCallbacks
import app.lambdas.RestartCallbacks
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.layout.PaddingModifiers
import app.layout.RowPolicies
import app.layout.SizeModifiers
import app.layout.WeightModifier
import app.locale.LocalizedStrings
import app.modifiers.ModifierMaterializer
import app.outline.ComposeOutlines
import app.parsing.TextValue
import app.request.RequestData
import app.runtime.KeyHashUpdates
import app.scroll.ScrollAxis
import app.shapes.Shapes
import app.support.BackgroundModifiers
import app.textblock.TextRestartBlock
import app.uinode.ComposeUiNodes
import app.ui.Alignments
import app.ui.AnnotatedString
import app.ui.Composer
import app.ui.ComposerEmpty
import app.draw.EmptyModifier
import app.ui.FontWeight
import app.ui.Modifier2
import app.ui.NodeUpdater
import app.page.TextLabel
import app.ui.TextStyle
import app.ui.text.AppColors
import app.ui.text.AppTheme
import app.units.TextUnits
import kotlin.coroutines.coroutineContext

/**
 * Holds no state of its own; every helper sits in the companion and is exposed as a static through
 * JvmStatic.
 */
abstract class AddressFormHelper : SharedComponent {

    companion object {

        /** Modal slider captcha: a title row with a close button, a subtitle and the slider area. */
        @JvmStatic
        fun CaptchaDialog(
            onSlide: (Float) -> Unit,
            onDismiss: () -> Unit,
            composer: Composer,
            ints: Int
        ) {
            // Everything up to endRestartGroup must stay balanced: every group or node started
            // below is ended before this group closes.
            composer.startRestartGroup(2087634929)
            // Each lambda gets a two-bit change flag: 4 or 32 when the instance changed, 2 or 16
            // when it did not, merged with the bits passed in through ints.
            val dirty = ints or (if (composer.changedInstance(onSlide)) 4 else 2) or
                (if (composer.changedInstance(onDismiss)) 32 else 16)
            // 0x13 tests bits 0, 1 and 4; with onSlide unchanged (2) and onDismiss unchanged (16)
            // the result is 18, so nothing is re-emitted if ints adds no low bit and the composer
            // allows skipping.
            if (dirty and 0x13 == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // All colours used in the dialog (scrim, surface, primary and secondary text) come
                // from this single theme lookup.
                val colors = composer.consume(AppTheme.LocalColors) as AppColors
                val empty = EmptyModifier.instance
                // The scrim fills the whole available area so that a tap anywhere outside the card
                // reaches the dismiss handler.
                val scrim = BackgroundModifiers.background(
                    SizeModifiers.fillMaxSize(empty),
                    ColorSupport.fromValue(colors.scrim),
                    ColorSupport.rectangleShape
                )
                composer.startReplaceGroup(5004770)
                // Keeps only onDismiss's flag bits; the close button reuses this value later, so
                // both dismiss paths follow the same change rule.
                val dismissChanged = dirty and 0x70
                val dismissInvalid = dismissChanged == 32
                var dismissAction = composer.rememberedValue()
                val emptyValue = ComposerEmpty.value
                // The handler is rebuilt when onDismiss changed (flag 32) or when nothing is
                // remembered yet; otherwise the stored instance is reused across recompositions.
                if (dismissInvalid || dismissAction == emptyValue) {
                    dismissAction = DialogCallbacks(5, onDismiss)
                    composer.updateRememberedValue(dismissAction)
                }
                composer.endGroup(false)
                // Clicking the scrim runs the remembered dismiss handler, which wraps onDismiss.
                val scrimModifier = ComposeUtils.clickableArea(
                    scrim, false, null, null, dismissAction as () -> Unit, composer, 0, 7
                )
                val center = Alignments.center
                val boxPolicy = ComposeOutlines.boxMeasurePolicy(composer, 267849232, center, false, 438690259)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap()
                // The modifier is materialized in the current composer before node creation so the
                // factory choice below can depend on it.
                val boxModifier = ModifierMaterializer.materialize(composer, boxModifierSource(scrimModifier))
                val needsNode = ModifierChecks.requiresNode(boxModifier)
                val nodeFactory = ComposeUiNodes.nodeFactory
                val boxFactory = nodeFactory.invoke(needsNode) as () -> Any?
                composer.startReusableNode()
                // While inserting, a fresh node is built from the factory; on recomposition the
                // existing node is reused instead, and the setters below update it.
                if (composer.inserting) {
                    composer.createNode(boxFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNodes.setMeasurePolicy
                NodeUpdater.set(setMeasurePolicy, boxPolicy, composer)
                val setLocals = ComposeUiNodes.setLocals
                NodeUpdater.set(setLocals, boxLocals, composer)
                val setKeyHash = ComposeUiNodes.setCompositeKeyHash
                // The key hash is written only on first insertion or when the remembered value
                // differs from the current hash, which avoids a redundant update on every pass.
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    KeyHashUpdates.update(boxHash, composer, boxHash, setKeyHash)
                }
                val setModifier = ComposeUiNodes.setModifier
                NodeUpdater.set(setModifier, boxModifier, composer)

                // Dialog card
                val cardWidth = SizeModifiers.fillMaxWidth(empty, 1.0f)
                // This one value is reused as the card's horizontal inset, its inner padding and
                // the gap above the slider, so changing it moves all three.
                val spacing = 24f
                // The card spans the full width minus 24 on each side, uses the surface colour and
                // has rounded corners of 16.
                val cardBackground = BackgroundModifiers.background(
                    PaddingModifiers.symmetricPadding(cardWidth, spacing, 0.0f, 2),
                    ColorSupport.fromValue(colors.surface),
                    Shapes.rounded(16)
                )
                composer.startReplaceGroup(1849434622)
                var consumeClick = composer.rememberedValue()
                // Unlike the dismiss handler, this one depends on no parameter, so it is created
                // once and never rebuilt.
                if (consumeClick == emptyValue) {
                    consumeClick = EmptyCallbacks(12)
                    composer.updateRememberedValue(consumeClick)
                }
                composer.endGroup(false)
                // The card gets its own click handler, kept apart from the scrim's dismiss
                // handler, and its content is then inset by the shared spacing.
                val cardModifier = PaddingModifiers.padding(
                    ComposeUtils.clickableArea(
                        cardBackground, true, null, null, consumeClick as () -> Unit, composer, 24624, 6
                    ),
                    spacing
                )
                composer.startReplaceGroup(290865577)
                // The column stacks title row, subtitle, spacer and slider from the top, aligned
                // to the start edge.
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                composer.startReplaceGroup(438690259)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap()
                val columnModifier = ModifierMaterializer.materialize(composer, cardModifier)
                val columnFactory = ComposeOutlines.nodeFactoryFor(columnModifier, nodeFactory) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(setMeasurePolicy, columnPolicy, composer)
                NodeUpdater.set(setLocals, columnLocals, composer)
                // Same key-hash rule as the outer box: written only when inserting or when it
                // differs from the remembered value.
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    KeyHashUpdates.update(columnHash, composer, columnHash, setKeyHash)
                }
                NodeUpdater.set(setModifier, columnModifier, composer)

                // Title row
                val rowWidth = SizeModifiers.fillMaxWidth(empty, 1.0f)
                val rowAlignment = Alignments.centerVertically
                composer.startReplaceGroup(-493267119)
                // The row places the title and close button from the start edge and centres them
                // vertically.
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, rowAlignment, composer, 48)
                composer.startReplaceGroup(438690259)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap()
                val rowModifier = ModifierMaterializer.materialize(composer, rowWidth)
                val rowFactory = ComposeOutlines.nodeFactoryFor(rowModifier, nodeFactory) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(setMeasurePolicy, rowPolicy, composer)
                NodeUpdater.set(setLocals, rowLocals, composer)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    KeyHashUpdates.update(rowHash, composer, rowHash, setKeyHash)
                }
                NodeUpdater.set(setModifier, rowModifier, composer)
                val title = LocalizedStrings.format("captcha.dialog.title")
                val titleColor = ColorSupport.fromValue(colors.textPrimary)
                val titleSize = TextUnits.sp(17)
                val titleWeight = FontWeight.semiBold
                val weight = 1.0f
                // The negated test also rejects NaN, because NaN > 0.0 is false; a weight of 1.0
                // passes and zero or a negative value throws.
                if (!(weight > 0.0)) {
                    throw IllegalArgumentException("invalid weight $weight; must be greater than zero")
                }
                // The title takes the row's remaining width through the weight, which is capped at
                // Float.MAX_VALUE, so the close button stays at the end.
                TextLabel(
                    title, WeightModifier(if (!(weight > Float.MAX_VALUE)) weight else Float.MAX_VALUE, true),
                    titleColor, titleSize, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 199680, 0, 131024
                )

                // Close button
                val closeSize = SizeModifiers.size(empty, 32f)
                composer.startReplaceGroup(5004770)
                var closeAction = composer.rememberedValue()
                // Rebuilt on the same onDismiss change test as the scrim handler, but as a
                // separate instance, so either path can be edited alone.
                if (dismissChanged == 32 || closeAction == emptyValue) {
                    closeAction = DialogCallbacks(6, onDismiss)
                    composer.updateRememberedValue(closeAction)
                }
                composer.endGroup(false)
                // The close button is a 32 by 32 box whose click runs onDismiss through the
                // handler above.
                val closeModifier = ComposeUtils.clickableArea(
                    closeSize, false, null, null, closeAction as () -> Unit, composer, 6, 7
                )
                val closePolicy = ComposeOutlines.boxMeasurePolicy(composer, 267849232, center, false, 438690259)
                val closeHash = composer.compoundKeyHash
                val closeLocals = composer.currentCompositionLocalMap()
                val closeNodeModifier = ModifierMaterializer.materialize(composer, closeModifier)
                val closeFactory = ComposeOutlines.nodeFactoryFor(closeNodeModifier, nodeFactory) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(closeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(setMeasurePolicy, closePolicy, composer)
                NodeUpdater.set(setLocals, closeLocals, composer)
                if (composer.inserting || composer.rememberedValue() != closeHash) {
                    KeyHashUpdates.update(closeHash, composer, closeHash, setKeyHash)
                }
                NodeUpdater.set(setModifier, closeNodeModifier, composer)
                // Stored because the subtitle below draws in the same secondary colour.
                val secondary = colors.textSecondary
                TextLabel(
                    "✕", null, ColorSupport.fromValue(secondary), TextUnits.sp(16), null, null, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 3078, 0, 131058
                )
                // Closes the close-button box and the title row's groups; the column is closed the
                // same way after the slider.
                ComposeOutlines.endNodes(composer, true, false, false, true)
                composer.endGroup(false)
                composer.endGroup(false)

                PaddingModifiers.spacer(composer, SizeModifiers.height(empty, 4f))
                TextLabel(
                    LocalizedStrings.format("captcha.dialog.subtitle"), null, ColorSupport.fromValue(secondary),
                    TextUnits.sp(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058
                )
                PaddingModifiers.spacer(composer, SizeModifiers.height(empty, spacing))
                val hint = LocalizedStrings.format("captcha.slider.hint")
                composer.startReplaceGroup(5004770)
                // 0xe keeps onSlide's bits; a value of 4 means the instance changed, so the slider
                // handler wrapping it must be rebuilt.
                val slideInvalid = dirty and 0xe == 4
                var slideAction = composer.rememberedValue()
                if (slideInvalid || slideAction == emptyValue) {
                    slideAction = SliderCallbacks(3, onSlide)
                    composer.updateRememberedValue(slideAction)
                }
                composer.endGroup(false)
                // The slider area receives the localized hint and the remembered handler that
                // forwards to onSlide.
                Captcha.CaptchaArea(hint, slideAction as () -> Unit, null, composer, 54)
                ComposeOutlines.endNodes(composer, true, false, false, true)
                composer.endGroup(false)
                composer.endGroup(false)
            }
            // The restart block stores the original ints and both lambdas, so a later re-run
            // starts from the same inputs.
            composer.endRestartGroup()?.updateBlock = RestartCallbacks(ints, 14, onSlide, onDismiss)
        }

        /**
         * Returns its argument as is, so the outer box is materialized from the scrim modifier
         * with its dismiss click.
         */
        private fun boxModifierSource(modifier: Modifier2): Modifier2 = modifier

        /**
         * Draws text given either as a plain string or as an annotated string; an inline content map
         * that is not empty selects the inline-content variant.
         */
        @JvmStatic
        fun showSelectionBlock(
            text: String?,
            annotatedText: AnnotatedString?,
            modifier: Modifier2,
            style: TextStyle,
            onTextLayout: (Any?) -> Unit,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            minLines: Int,
            inlineContent: Map<*, *>,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // The restart group spans the change checks, the defaults block and the call to one
            // renderer, and ends only after the chosen branch has closed its replace group.
            composer.startRestartGroup(-1456266584)
            val textDefault = defaults and 1
            var currentText = text
            // Each parameter owns a three-bit slot in dirty; if the caller already supplied a flag
            // (changed and 6 not zero) it is kept, a defaulted text is marked with both low bits,
            // and otherwise the composer compares it, giving 4 for changed or 2 for unchanged.
            var dirty = if (textDefault != 0) {
                changed or 6
            } else if (changed and 6 == 0) {
                (if (composer.changed(text)) 4 else 2) or changed
            } else {
                changed
            }
            val annotatedDefault = defaults and 2
            var currentAnnotated = annotatedText
            if (annotatedDefault != 0) {
                dirty = dirty or 0x30
            } else if (changed and 0x30 == 0) {
                dirty = dirty or (if (composer.changed(annotatedText)) 32 else 16)
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            if (changed and 0xc00 == 0) {
                dirty = dirty or (if (composer.changed(style)) 2048 else 1024)
            }
            if (changed and 0x6000 == 0) {
                dirty = dirty or (if (composer.changedInstance(onTextLayout)) 16384 else 8192)
            }
            if (changed and 0x30000 == 0) {
                dirty = dirty or (if (composer.changedInt(overflow)) 131072 else 65536)
            }
            if (changed and 0x180000 == 0) {
                dirty = dirty or (if (composer.changedBoolean(softWrap)) 1048576 else 524288)
            }
            if (changed and 0xc00000 == 0) {
                dirty = dirty or (if (composer.changedInt(maxLines)) 8388608 else 4194304)
            }
            if (changed and 0x6000000 == 0) {
                dirty = dirty or (if (composer.changedInt(minLines)) 67108864 else 33554432)
            }
            var currentInline = inlineContent
            if (changed and 0x30000000 == 0) {
                // When inlineContent is defaulted (defaults bit 0x200) it is reported as unchanged
                // with 268435456 (0x10000000), because the value used is the empty map set below.
                val inlineFlag = if (defaults and 0x200 == 0) {
                    if (composer.changedInstance(inlineContent)) 536870912 else 268435456
                } else {
                    268435456
                }
                dirty = dirty or inlineFlag
            }
            // changed1 carries one extra slot; when the caller gave no flag, the composer is asked
            // whether it changed, and bit 8 selects between the two kinds of check.
            val dirty1 = if (changed1 and 6 == 0) {
                changed1 or (if (if (changed1 and 8 == 0) composer.changed(null) else composer.changedInstance(null)) 4 else 2)
            } else {
                changed1
            }
            // 306783378 is 0x12492492, the mask with bit 0 cleared, so the test passes only when
            // every slot reports unchanged (low bit 2 of each) and the composer is skipping.
            if (dirty and 0x12492493 == 306783378 && dirty1 and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // If the caller flagged bit 0 and defaults are still valid, the defaults are
                // skipped and the passed values are kept; only the inline change bits are cleared
                // when that argument was defaulted.
                if (changed and 1 != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if (defaults and 0x200 != 0) {
                        dirty = dirty and 0x70000000.inv()
                    }
                } else {
                    // Otherwise each defaulted argument is replaced: text and annotated text
                    // become null and inlineContent becomes an empty map.
                    if (textDefault != 0) {
                        currentText = null
                    }
                    if (annotatedDefault != 0) {
                        currentAnnotated = null
                    }
                    if (defaults and 0x200 != 0) {
                        currentInline = emptyMap<Any?, Any?>()
                        dirty = dirty and 0x70000000.inv()
                    }
                }
                composer.endDefaults()
                // The annotated string wins when present; otherwise the plain text is wrapped, and
                // with both null an empty text is used, so the inline branch always gets a value.
                val resolved = currentAnnotated ?: AnnotatedString(currentText ?: "")
                // A non-empty inline content map selects the inline renderer; an empty map,
                // including the defaulted one, falls through to the plain renderer.
                if (currentInline.isNotEmpty()) {
                    composer.startReplaceGroup(-172522985)
                    // The flags are moved into the callee's parameter order, three bits per
                    // parameter: modifier's slot (0x380) shifted right by 6 lands on slot 0 (0xe),
                    // and changed1's slot shifted left by 27 lands on 0x70000000.
                    CardTypeSection(
                        modifier, resolved, onTextLayout, currentInline, style, overflow, softWrap, maxLines,
                        minLines, composer,
                        (dirty shr 6 and 0x38e) or (dirty shr 18 and 0x1c00) or (dirty shl 3 and 0xe000) or
                            (dirty and 0x70000) or (dirty and 0x380000) or (dirty and 0x1c00000) or
                            (dirty and 0xe000000) or (dirty1 shl 27 and 0x70000000)
                    )
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(-172136694)
                    val shifted3 = dirty shr 3
                    val shifted6 = dirty shr 6
                    // The plain renderer gets the raw text and annotated text instead of the
                    // resolved value, so the flags are remapped to match: annotated's slot (0x70)
                    // shifted right by 3 becomes 0xe, and text's slot (0xe) shifted left by 3
                    // becomes 0x70.
                    PlainTextSection(
                        currentAnnotated, currentText, style, overflow, softWrap, maxLines, onTextLayout,
                        currentInline, modifier, composer,
                        (shifted3 and 0x380) or ((shifted3 and 0xe) or (dirty shl 3 and 0x70)) or
                            (shifted6 and 0x1c00) or (shifted6 and 0xe000) or (shifted6 and 0x70000) or
                            (dirty shl 6 and 0x380000) or (shifted6 and 0x1c00000) or
                            (dirty shl 18 and 0xe000000) or (dirty1 shl 27 and 0x70000000)
                    )
                    composer.endGroup(false)
                }
            }
            // The block captures the values after defaulting, not the originals, together with the
            // original change and defaults masks.
            composer.endRestartGroup()?.updateBlock = TextRestartBlock(
                currentText, currentAnnotated, modifier, style, onTextLayout, overflow, softWrap, maxLines,
                minLines, currentInline, changed, changed1, defaults
            )
        }

        /** Runs the request on the engine in a call context tied to both the request's job and the caller's job. */
        @JvmStatic
        suspend fun runSuspended(engine: ClientEngine, request: RequestData): Any? {
            // The call job is created as a child of the request's execution job, so it ends when
            // that job is cancelled.
            val callJob = ChildJob(request.executionJob)
            // The call context merges the engine's context with the call job and a marker element,
            // so the job in the context is the call job.
            val callContext = engine.context() + callJob + EngineContexts.callMarker
            // The caller's job is read from the current coroutine context; when none exists, no
            // link is made and the call depends only on the request's job.
            val userJob = coroutineContext[JobKeys.job]
            if (userJob != null) {
                // A handler built around callJob is registered on the caller's job, and a second
                // handler on callJob receives the returned handle, so the link between the two
                // jobs is set up in both directions.
                val handle = userJob.invokeOnCompletion(true, true, CompletionHandlers(2, callJob))
                callJob.invokeOnCompletion(CompletionHandlers(1, handle))
            }
            // The request runs asynchronously on the engine, and the context also carries itself
            // as an element so the running block can read it back.
            val deferred = CoroutineBuilders.startAsync(
                engine,
                callContext + CallContextElement(callContext),
                block = ExecuteBlock(engine, request, null)
            )
            // Suspends until the async block finishes and returns its result as is; a failure in
            // that block surfaces here through await.
            return deferred.await()
        }

        /** Shifts a packed x/y offset by [delta] along the axis. */
        @JvmStatic
        fun OffsetScope.calNewOffset(offset: Long, delta: Int, axis: ScrollAxis): Long {
            // The high 32 bits hold x and the low 32 bits hold y, read as signed ints; for a
            // vertical axis, x 10, y 20 and delta 5 give x 10 and y 25.
            if (axis.isVertical()) {
                return OffsetPacking.pack((offset shr 32).toInt(), (offset and 0xffffffffL).toInt() + delta)
            }
            // On any non-vertical axis delta is added to x instead; the sum is plain Int addition,
            // so a result past Int.MAX_VALUE wraps around.
            return OffsetPacking.pack((offset shr 32).toInt() + delta, (offset and 0xffffffffL).toInt())
        }

        /**
         * Wraps the receiver string in a TextValue, for calls from static Java-style code.
         */
        @JvmStatic
        fun String.toTextValue(): TextValue {
            return TextValue(this)
        }
    }
}
