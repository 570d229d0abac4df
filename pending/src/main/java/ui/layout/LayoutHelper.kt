/*
 * Emits layout nodes into a composition and offers small helpers for modifiers, node trees and
 * sizes. pager and subcomposeLayout follow the same sequence. They turn the changed mask into
 * dirty bits and skip when nothing changed. Otherwise they remember state in replace groups,
 * create or reuse a node, and push state, context, measure policy, locals, modifier and key hash
 * into it. They then register a side effect and a restart block. defaultLayout remembers a
 * SubcomposeStateHolder and hands off to subcomposeLayout, while pager also keeps the native
 * ScrollerView and its frame offset in remembered states that PagerLambda fills and
 * ScrollViewEffect and ScrollNodeFactory receive.
 */
package ui.layout

import compose.ModifierMaterializer
import compose.ScrollInfoRegistry
import density.PlatformContext
import app.ui.common.UiHelpers
import geometry.Size
import io.sentry.config.a_2
import app.pipeline.KeyWrapper
import locals.Locals
import app.draw.EmptyModifier
import app.draw.Modifier2
import node.MeasureDelegate
import node.NodeSetters
import node.NodeWrapper
import pager.PagerScrollState
import app.list.overscroll.ProviderFactory
import recompose.ModifierAxisRestart
import recomposition.ModifierStateRestart
import runtime.ComposeHelper
import runtime.Composer
import runtime.ComposerEmpty
import runtime.Marker
import runtime.MutableStateHolder
import runtime.ScopeCanceller
import scroll.ScrollAxis
import app.flow.ScrollableBehavior
import support.SetHelpers
import util.ComposeUtils
import views.ScrollerView

object LayoutHelper {

    @JvmField
    val defaultKey = KeyWrapper(ProviderFactory(11))

    @JvmField
    val defaultState = StateFactory(7)

    /**
     * Lays out [state]'s content inside a native scroll view that is bound to [scrollableState].
     * Does nothing when no scrollable state is given.
     */
    @JvmStatic
    fun pager(
        state: SubcomposeStateHolder,
        modifier: Modifier2,
        measurePolicy: Function2<Any?, Any?, Any?>,
        scrollableState: ScrollableBehavior?,
        axis: ScrollAxis,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-108455663)
        // Bit flags recording which parameters changed since the last composition
        var dirty: Int
        // Each parameter owns three bits of changed. When the 0b110 bits of its slot are clear,
        // the composer is asked, and the low bit (2, 16, 128, 1024, 8192) means unchanged while
        // the high bit (4, 32, 256, 2048, 16384) means changed. Bits already set by the caller are
        // kept.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedInstance(state)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(measurePolicy)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            // Bit 0x1000 switches the scrollableState check from equality to an instance
            // comparison.
            val stateChanged = if ((changed and 0x1000) == 0) composer.changed(scrollableState) else composer.changedInstance(scrollableState)
            dirty = dirty or (if (stateChanged) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedInt(axis.ordinal)) 16384 else 8192)
        }
        // 0x2493 masks the unchanged bit of all five parameters plus bit 0. A result of 9362 means
        // all five are unchanged and bit 0 is clear, so the body can be skipped when the composer
        // allows it.
        if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Without a scrollable state nothing is emitted. The restart group is closed here and
            // a restart block is registered, and the early return keeps the group from being
            // closed a second time below.
            if (scrollableState == null) {
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.block = SubcomposeRestart(state, modifier, measurePolicy, scrollableState, axis, changed, 0)
                }
                return
            }
            val keyHash = composer.compoundKeyHash
            val context = ComposeHelper.rememberParentContext(composer)
            val localMap = composer.currentLocalMap()
            // Remembered slots are read in a fixed order on each composition. The view state
            // starts as null until PagerLambda stores the attached ScrollerView in it.
            composer.startReplaceGroup(1849434622)
            var viewSlot = composer.rememberedValue()
            val empty = ComposerEmpty.value
            val policy = Marker.statePolicy
            if (viewSlot == empty) {
                viewSlot = ComposeHelper.stateOf(null, policy)
                composer.updateRememberedValue(viewSlot)
            }
            val viewState = viewSlot as MutableStateHolder
            composer.end(false)
            val isVertical = axis == ScrollAxis.Vertical
            composer.startReplaceGroup(1849434622)
            var offsetSlot = composer.rememberedValue()
            if (offsetSlot == empty) {
                // The offset state starts at Size.initial and later holds the frame position of
                // the scroll view, as written by PagerLambda.
                offsetSlot = ComposeHelper.stateOf(Size(Size.initial), policy)
                composer.updateRememberedValue(offsetSlot)
            }
            val offsetState = offsetSlot as MutableStateHolder
            composer.end(false)
            val materialized = ModifierMaterializer.materialize(composer, modifier)
            // The shared scroll info for this state gets the current axis and platform config
            // value on every composition that is not skipped.
            ScrollInfoRegistry.infoOf(scrollableState).orientation = axis
            ScrollInfoRegistry.infoOf(scrollableState).contextValue =
                (composer.consume(Locals.platformLocal) as PlatformContext).config.value
            val isPager = scrollableState is PagerScrollState
            var scopeSlot = composer.rememberedValue()
            // The coroutine scope is created once and wrapped in ScopeCanceller, and later
            // compositions reuse the same scope.
            if (scopeSlot == empty) {
                val scope = ComposeHelper.createScope(composer)
                val canceller = ScopeCanceller(scope)
                composer.updateRememberedValue(canceller)
                scopeSlot = canceller
            }
            val coroutineScope = (scopeSlot as ScopeCanceller).scope
            // A new Size wrapping the stored packed offset is passed to launchEffect as its key,
            // together with the remembered ScrollStateEffect.
            val offsetKey = Size((offsetState.value as Size).packed)
            composer.startReplaceGroup(5004770)
            val stateBits = dirty and 0x1c00
            // stateBits == 2048 means scrollableState was reported changed. When bit 0x1000 is
            // set, an extra identity check is also made. In either case ScrollStateEffect is
            // rebuilt for the new state.
            val stateChanged = stateBits == 2048 || ((dirty and 0x1000) != 0 && composer.changedInstance(scrollableState))
            var effect = composer.rememberedValue()
            if (stateChanged || effect == empty) {
                effect = ScrollStateEffect(scrollableState, null)
                composer.updateRememberedValue(effect)
            }
            val effectBlock = effect as Function2<Any?, Any?, Any?>
            composer.end(false)
            ComposeHelper.launchEffect(effectBlock, offsetKey, composer)
            val view = viewState.value as ScrollerView?
            composer.startReplaceGroup(-1224400529)
            val viewChanged = stateBits == 2048 || ((dirty and 0x1000) != 0 && composer.changedInstance(scrollableState))
            val axisBits = dirty and 0xe000
            // Kotlin's or on Booleans does not short-circuit, so every changed check runs on each
            // composition and the number of slot reads stays constant. The effect is rebuilt when
            // the state, axis, vertical flag or coroutine scope differs.
            val invalid = viewChanged or (axisBits == 16384) or composer.changedBoolean(isVertical) or composer.changedInstance(coroutineScope)
            var viewEffect = composer.rememberedValue()
            if (invalid || viewEffect == empty) {
                viewEffect = ScrollViewEffect(scrollableState, axis, viewState, offsetState, isVertical, coroutineScope, null)
                composer.updateRememberedValue(viewEffect)
            }
            val viewEffectBlock = viewEffect as Function2<Any?, Any?, Any?>
            composer.end(false)
            ComposeHelper.launchEffectFor(view, scrollableState, viewEffectBlock, composer)
            composer.startReplaceGroup(-1224400529)
            // The node factory is rebuilt only when the pager flag or the axis changes. It closes
            // over the same view and offset states as the effects.
            val factoryChanged = composer.changedBoolean(isPager) or composer.changedBoolean(false) or (axisBits == 16384)
            var factorySlot = composer.rememberedValue()
            if (factoryChanged || factorySlot == empty) {
                factorySlot = ScrollNodeFactory(viewState, isPager, axis, offsetState)
                composer.updateRememberedValue(factorySlot)
            }
            val nodeFactory = factorySlot as Function0<Any?>
            composer.end(false)
            // A node is created only while inserting. On recomposition the existing node is
            // reused, and the setters below apply only differences.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeHelper.applyUpdate(state.setStateBlock, state, composer)
            ComposeHelper.applyUpdate(state.setContextBlock, context, composer)
            ComposeHelper.applyUpdate(state.setMeasurePolicyBlock, measurePolicy, composer)
            ComposeHelper.applyUpdate(NodeSetters.setLocalMap, localMap, composer)
            ComposeHelper.applyUpdate(NodeSetters.setModifier, materialized, composer)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written only on insertion or when it differs from the remembered
            // value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                SetHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            // PagerLambda kind 0 is applied with scrollableState as the value. It binds the
            // attached ScrollerView to that state and writes the view and offset states.
            ComposeHelper.applyUpdate(PagerLambda(scrollableState, axis, isPager, viewState, offsetState), scrollableState, composer)
            composer.end(true)
            // StateSideEffect is registered only when this pass is not skipping, and it is
            // recreated when the state holder instance changes. Its second argument is 0 here and
            // 1 in subcomposeLayout.
            if (!composer.isSkipping()) {
                composer.startReplaceGroup(5004770)
                val holderChanged = composer.changedInstance(state)
                var sideEffect = composer.rememberedValue()
                if (holderChanged || sideEffect == empty) {
                    sideEffect = StateSideEffect(state, 0)
                    composer.updateRememberedValue(sideEffect)
                }
                val sideEffectBlock = sideEffect as Function0<Any?>
                composer.end(false)
                ComposeHelper.sideEffect(sideEffectBlock, composer)
            }
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart block captures every argument along with the original changed mask, not
            // the computed dirty bits.
            scope.block = SubcomposeRestart(state, modifier, measurePolicy, scrollableState, axis, changed, 1)
        }
    }

    /** Lays out with a remembered state, the empty modifier and the vertical axis. */
    @JvmStatic
    fun defaultLayout(
        modifier: EmptyModifier?,
        axis: ScrollAxis?,
        measurePolicy: Function2<Any?, Any?, Any?>,
        composer: Composer,
        changed: Int
    ) {
        var currentModifier = modifier
        var currentAxis = axis
        composer.startRestartGroup(743740872)
        // 0x1b6 sets both bits of the first three slots, so only measurePolicy is compared, in the
        // fourth slot (2048 changed, 1024 unchanged). Since 0x493 masks four unchanged bits plus
        // bit 0, 1170 holds exactly when measurePolicy is unchanged and bit 0 is clear.
        val dirty = changed or 0x1b6 or (if (composer.changedInstance(measurePolicy)) 2048 else 1024)
        if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The modifier and axis arguments are replaced with the empty modifier and the
            // vertical axis, and the restart block captures these replaced values. The axis is
            // never passed on to subcomposeLayout.
            currentModifier = EmptyModifier.instance
            currentAxis = ScrollAxis.Vertical
            val empty = ComposerEmpty.value
            composer.startReplaceGroup(-951679807)
            composer.startReplaceGroup(1849434622)
            var slot = composer.rememberedValue()
            // The SubcomposeStateHolder is built once per call site from the shared StateFactory
            // and is reused afterwards.
            if (slot == empty) {
                slot = SubcomposeStateHolder(StateFactory.shared)
                composer.updateRememberedValue(slot)
            }
            val state = slot as SubcomposeStateHolder
            composer.end(false)
            // Shifting dirty right by 3 moves measurePolicy's bits from the fourth slot into the
            // third, where subcomposeLayout expects them, so 2048 becomes 256 (changed). Or 6 sets
            // both modifier bits so the modifier is not compared, and the state slot stays 0 so
            // subcomposeLayout checks it itself.
            subcomposeLayout(currentModifier, state, measurePolicy, composer, (dirty shr 3) and 0x380 or 6)
            composer.end(false)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = ModifierAxisRestart(changed, 1, currentModifier, currentAxis, measurePolicy)
        }
    }

    /**
     * Emits the same node as pager but without the scroll view binding. 0x93 == 146 tests the
     * unchanged bits of modifier, state and measurePolicy with bit 0 clear. The node factory is
     * NodeSetters.nodeFactory applied to the a_2.P result for the materialized modifier.
     */
    @JvmStatic
    fun subcomposeLayout(
        modifier: Modifier2?,
        state: SubcomposeStateHolder,
        measurePolicy: Function2<Any?, Any?, Any?>,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(1007155535)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(state)) 32 else 16)
        }
        val checked = if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(measurePolicy)) 256 else 128) else dirty
        if ((checked and 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val keyHash = composer.compoundKeyHash
            val context = ComposeHelper.rememberParentContext(composer)
            val materialized = ModifierMaterializer.materialize(composer, modifier)
            val reusable = a_2.P(materialized)
            val localMap = composer.currentLocalMap()
            val nodeFactory = NodeSetters.nodeFactory.invoke(reusable) as Function0<Any?>
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeHelper.applyUpdate(state.setStateBlock, state, composer)
            ComposeHelper.applyUpdate(state.setContextBlock, context, composer)
            ComposeHelper.applyUpdate(state.setMeasurePolicyBlock, measurePolicy, composer)
            ComposeHelper.applyUpdate(NodeSetters.setLocalMap, localMap, composer)
            ComposeHelper.applyUpdate(NodeSetters.setModifier, materialized, composer)
            val setKeyHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                SetHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            composer.end(true)
            if (!composer.isSkipping()) {
                composer.startReplaceGroup(5004770)
                val holderChanged = composer.changedInstance(state)
                var sideEffect = composer.rememberedValue()
                if (holderChanged || sideEffect == ComposerEmpty.value) {
                    sideEffect = StateSideEffect(state, 1)
                    composer.updateRememberedValue(sideEffect)
                }
                val sideEffectBlock = sideEffect as Function0<Any?>
                composer.end(false)
                ComposeHelper.sideEffect(sideEffectBlock, composer)
            }
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = ModifierStateRestart(changed, 1, modifier, state, measurePolicy)
        }
    }

    /** Climbs to the root coordinates, then follows the wrapper chain to its last element. */
    @JvmStatic
    fun findTopmostNode(node: Coordinates): Coordinates {
        var current = node
        var parent = current.parent()
        while (parent != null) {
            current = parent
            parent = current.parent()
        }
        // A root that is not a NodeWrapper is returned unchanged. Otherwise the end of its wrapped
        // chain is returned: a root wrapping A that wraps B yields B.
        val wrapper = current as? NodeWrapper ?: return current
        var last: NodeWrapper = wrapper
        var next = wrapper.wrapped
        while (next != null) {
            last = next
            next = last.wrapped
        }
        return last
    }

    @JvmStatic
    fun unwrapValue(h: Holder): Any? {
        val holder = h.value()
        // Only a Bounds value yields its data. Any other value, including null, gives null.
        return if (holder is Bounds) holder.data else null
    }

    @JvmStatic
    fun findInnermostMeasurable(node: MeasureDelegate): MeasureDelegate {
        var root = node.coordinator.layoutNode
        // Each step jumps to the lookahead root of the parent layout node and stops once the
        // parent has none. The outer node reached must be a NodeWrapper with a measure delegate,
        // or the cast or !! throws.
        while (root.parentNode()?.lookaheadRoot != null) {
            root = root.parentNode()!!.lookaheadRoot!!
        }
        return (root.nodes.outer as NodeWrapper).measureDelegate()!!
    }

    @JvmStatic
    fun layoutWithMeasure(modifier: Modifier2, measure: Function3<Any?, Any?, Any?, Any?>): Modifier2 {
        // Each of these helpers appends one element after the given modifier, so it takes effect
        // after every element already in the chain.
        return modifier.then(MeasureElement(measure))
    }

    @JvmStatic
    fun onPositioned(modifier: Modifier2, onGloballyPositioned: Function1<Any?, Any?>): Modifier2 {
        return modifier.then(PositionedElement(onGloballyPositioned))
    }

    @JvmStatic
    fun onSizeChanged(modifier: Modifier2, onSizeChanged: Function1<Any?, Any?>): Modifier2 {
        return modifier.then(SizeChangeElement(onSizeChanged))
    }

    @JvmStatic
    fun scaleSize(size: Long, scaleFactor: Long): Long {
        // Width is multiplied by the high float of the scale factor and height by the low float,
        // and the results are packed again. For example, 100×50 scaled by 2 and 0.5 gives 200×25.
        // An unspecified scale factor is rejected through UiHelpers.throwIllegalState.
        val w = Size.width(size)
        val spf = ComposeHelperSentinel.unspecified
        if (ComposeUtils.isEqualLong(scaleFactor, spf)) {
            UiHelpers.throwIllegalState("ScaleFactor is unspecified")
            throw KotlinNothingValueException()
        }
        val scaledW = w * ComposeUtils.unpackFloatHigh(scaleFactor)

        val h = Size.height(size)
        if (ComposeUtils.isEqualLong(scaleFactor, spf)) {
            UiHelpers.throwIllegalState("ScaleFactor is unspecified")
            throw KotlinNothingValueException()
        }
        val scaledH = h * ComposeUtils.unpackFloatLow(scaleFactor)

        return ComposeUtils.packFloats(scaledW, scaledH)
    }
}
