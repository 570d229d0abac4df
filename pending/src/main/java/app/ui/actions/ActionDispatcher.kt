/*
 * Implements a one-argument function whose behaviour is chosen by the integer kind given at
 * construction. The fields first and second hold the values that the chosen branch needs. invoke
 * casts p1, first and second to the types that branch expects, so each kind must be paired with
 * matching values. The branches cover launching sign-in activities, loading dependency modules,
 * installing certificate pins, tracking pointer velocity and drag deltas, placing layout and
 * lazy-list items, dispatching card actions, focus, insets, language choice, image cache reference
 * counts and event forwarding. Most branches return Unit, but kinds 9 and 16 return a
 * DisposeCallbacks object.
 */
package app.ui.actions

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Rect
import android.os.CancellationSignal
import android.view.View
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import app.bridge.EventTarget
import app.card2.CardAction
import app.cards.actions.CardActionRequest
import app.cards.actions.CardsUiState
import app.cards.format.CardLabels
import app.cards.model.Card
import app.cards.model.CardList
import app.cards.model.CardStatus
import app.cards.model.CardsContent
import app.common.state.LoadedState
import app.config.ApiEndpoint
import app.config.EnvironmentConfig
import app.config.SdkConfig
import app.credentials.BeginSignInController
import app.util.CancellationChecks
import app.credentials.HiddenActivityIntents
import app.credentials.SignInIntentController
import app.credentials.SignInResponse
import app.di.core.DependencyApp
import app.di.core.LogLevel
import app.di.core.ModuleSpec
import app.di.modules.AppModules
import app.di.modules.CoreModule
import app.jalderel.ImageBitmapScope
import app.draw.ImageCache
import app.jalderel.LayerNode
import app.lists.ListOptions
import app.lists.ListSource
import app.locale.AppLanguage
import app.locale.LanguagePicker
import app.net.CertificatePin
import app.net.EngineConfig
import app.net.PinChecker
import app.net.PinningSetup
import app.networks.Network
import app.networks.NetworkChosen
import app.networks.NetworkListState
import app.runtime.ComposableBlock
import app.runtime.EffectScope
import app.runtime.IndexList
import app.runtime.MutableValue
import app.settings.SettingsDefaults
import app.settings.SettingsProvider
import app.tasks.ChainedCall
import app.tasks.TaskRunnable
import app.time.DurationMath
import app.time.DurationUnitKind
import app.time.Elapsed
import app.time.MonotonicClock
import app.ui.draw.CanvasScope
import app.ui.draw.FillStyle
import app.ui.effects.DisposeCallbacks
import app.ui.focus.FocusTarget
import app.ui.geometry.IntPosition
import app.ui.geometry.PointOffset
import app.ui.graphics.LinearGradientBrush
import app.ui.hints.ViewHint
import app.ui.input.AxisVelocityTracker
import app.ui.input.PointerChange
import app.ui.input.PointerVelocityTracker
import app.ui.input.VelocityTracking
import app.ui.insets.ExcludedInsets
import app.ui.insets.InsetsHolder
import app.ui.insets.InsetsSource
import app.ui.insets.InsetsValues
import app.ui.layout.PlacedElement
import app.ui.layout.PlacementContext
import app.ui.layout.SetupLambda
import app.ui.lazy.LazyItemsScope
import app.ui.lazy.MeasuredRow
import app.ui.lists.ListContentLambdas
import app.ui.node.NodeLocals
import app.ui.platform.KeyboardCommand
import app.ui.platform.PlatformLocals
import app.ui.platform.ViewConfig
import app.ui.registry.ListenerRegistry
import app.ui.requests.PendingRequest
import app.ui.requests.RequestTracker
import app.ui.scroll.DragAmount
import app.ui.scroll.DragDelegate
import app.ui.scroll.FlingVelocity
import app.ui.scroll.ScrollAxis
import app.ui.scroll.ScrollDragNode
import app.ui.semantics.SemanticsProperties
import app.ui.semantics.SemanticsReceiver
import app.ui.tabs.ShimmerSpec
import app.ui.tabs.StepItem
import app.ui.tabs.TabItem
import app.ui.tabs.TabsState
import app.ui.text.TextFieldFocusState
import app.ui.velocity.VelocityPacking
import app.util.Packing
import com.bribenex.presentation.card.CardActionStore
import java.util.concurrent.ConcurrentHashMap

// Shared callback; the body that runs is picked by [kind].
class ActionDispatcher(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds the focus-handling variant by fixing kind to 15, with the text field state as first
     * and the focus target as second.
     */
    constructor(first: TextFieldFocusState, second: FocusTarget, flag: Boolean) : this(first, 15, second)

    /**
     * Each branch casts p1, first and second to its own expected types, so a kind paired with the
     * wrong values fails with ClassCastException; any kind not listed falls to the
     * event-forwarding branch at the end.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as Throwable
                second as OwnerContinuation
                (first as MutexLock).unlock(null)
                Unit
            }
            1 -> {
                val response = p1 as SignInResponse
                val signal = first as CancellationSignal
                // Nothing is launched once the signal is cancelled; the same check is repeated in
                // the catch block so that a cancellation during the launch attempt does not post
                // the failure task.
                if (!CancellationChecks.isCancelled(signal)) {
                    val controller = second as BeginSignInController
                    val context = controller.context
                    val intent = Intent(context, HiddenActivity::class.java)
                    // Attaches the controller's result receiver under the BEGIN_SIGN_IN tag so
                    // HiddenActivity can report back, and adds the response's pending intent as
                    // the flow to start.
                    HiddenActivityIntents.attach(controller.resultReceiver, intent, "BEGIN_SIGN_IN")
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", response.pendingIntent)
                    try {
                        controller.context.startActivity(intent)
                    } catch (e: Exception) {
                        if (!CancellationChecks.isCancelled(signal)) {
                            // A failed startActivity is reported by running TaskRunnable kind 10
                            // on the controller's executor instead of throwing to the caller.
                            controller.executor().execute(TaskRunnable(10, controller))
                        }
                    }
                }
                Unit
            }
            2 -> {
                val app = p1 as DependencyApp
                // The graph receives every app module plus the core module, followed by a config
                // module that SetupLambda kind 1 fills from the environment and SDK config.
                val modules = AppModules.all + CoreModule.module
                val environment = first as EnvironmentConfig
                val sdkConfig = second as SdkConfig
                val setup = SetupLambda(1, environment, sdkConfig, false)
                val configModule = ModuleSpec()
                setup.invoke(configModule)
                val allModules = modules + configModule
                val graph = app.graph
                val level = LogLevel.INFO
                // The comparison of NONE with INFO decides whether loading is timed; both paths
                // call app.modules with the same list.
                if (LogLevel.NONE.compareTo(level) <= 0) {
                    val start = MonotonicClock.markNow()
                    app.modules(allModules)
                    val elapsed = Elapsed.since(start)
                    // Elapsed time is read in microseconds and divided by 1000, so 1500
                    // microseconds reads as 1.5 ms and the fractional part is kept.
                    val message = "Started " + (graph.registry.definitions as ConcurrentHashMap<*, *>).size +
                        " definitions in " +
                        DurationMath.toDouble(elapsed, DurationUnitKind.MICROSECONDS) / 1000.0 + " ms"
                } else {
                    app.modules(allModules)
                }
                Unit
            }
            3 -> {
                val builder = p1 as EngineConfig
                val pattern = (first as ApiEndpoint).baseUrl
                    .substringAfter("://")
                    .substringBefore('/')
                    .substringBefore(':')
                val scope = second as List<String>
                // With an empty key list the builder is left untouched and no pinning is
                // installed.
                if (scope.isNotEmpty()) {
                    val project = ArrayList<CertificatePin>()
                    for (key in scope) {
                        // Each key gets the sha256/ prefix and is pinned to that host; converting
                        // the list to a set drops duplicate pins.
                        val candidate = "sha256/$key"
                        project.add(CertificatePin(pattern, candidate))
                    }
                    val pinChecker = PinChecker(project.toSet(), null)
                    val pinningSetup = PinningSetup(14, pinChecker)
                    val registrar = builder.setup
                    // Replaces the builder's setup with a ChainedCall that holds both the previous
                    // setup and the pinning setup, so the previous value is not discarded.
                    builder.setup = ChainedCall(registrar, 10, pinningSetup)
                }
                Unit
            }
            4 -> {
                val status = p1 as PendingIntent
                val signal = first as CancellationSignal
                // Does the same launch as kind 1, but for a PendingIntent received directly; it
                // uses the SIGN_IN_INTENT tag and reports failures with TaskRunnable kind 11.
                if (!CancellationChecks.isCancelled(signal)) {
                    val controller = second as SignInIntentController
                    val context = controller.context
                    val intent = Intent(context, HiddenActivity::class.java)
                    HiddenActivityIntents.attach(controller.resultReceiver, intent, "SIGN_IN_INTENT")
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", status)
                    try {
                        controller.context.startActivity(intent)
                    } catch (e: Exception) {
                        if (!CancellationChecks.isCancelled(signal)) {
                            controller.executor().execute(TaskRunnable(11, controller))
                        }
                    }
                }
                Unit
            }
            5 -> {
                val result = p1 as Boolean
                val settings = (first as SettingsProvider).current()
                val callback = second as (Any?) -> Any?
                if (result) {
                    callback(settings)
                } else {
                    SettingsDefaults.reset(settings)
                    callback(settings)
                }
                Unit
            }
            6 -> {
                p1 as Throwable
                val target = second as PendingRequest
                (first as RequestTracker).pending.remove(target)
                Unit
            }
            7 -> {
                val change = p1 as PointerChange
                val tracker = first as PointerVelocityTracker
                // The change is recorded before velocity is computed, so this final pointer event
                // counts toward the fling.
                VelocityTracking.addChange(tracker, change)
                val configLocal = PlatformLocals.viewConfiguration
                val node = second as ScrollDragNode
                // The maximum fling velocity comes from the view configuration local resolved at
                // this node, and the same value is used for both axes.
                val maxFling = (NodeLocals.currentValue(node, configLocal) as ViewConfig).maximumFlingVelocity
                val maxVelocity = VelocityPacking.pack(maxFling, maxFling)
                // A component that is not above zero throws before any velocity is computed; NaN
                // also throws, because comparisons with NaN are false.
                if (!(io.sentry.config.a_2.A(maxVelocity) > 0.0f) || !(io.sentry.config.a_2.B(maxVelocity) > 0.0f)) {
                    val message = "maximumVelocity should be a positive value. You specified=" +
                        "(" + io.sentry.config.a_2.A(maxVelocity) + ", " +
                        io.sentry.config.a_2.B(maxVelocity) + ") px/sec"
                    throw IllegalStateException(message)
                }
                // Each axis tracker computes its velocity using the matching component of the
                // maximum.
                val velocity = VelocityPacking.pack(
                    (tracker.xAxis as AxisVelocityTracker).calculate(io.sentry.config.a_2.A(maxVelocity)),
                    (tracker.yAxis as AxisVelocityTracker).calculate(io.sentry.config.a_2.B(maxVelocity)),
                )
                // Resetting clears the recorded changes, so the next gesture starts from an empty
                // history.
                tracker.reset()
                val channel = node.velocityChannel
                // With no channel the computed velocity is discarded; otherwise NaN components are
                // replaced by 0, so (NaN, 5) is offered as (0, 5).
                if (channel != null) {
                    val sanitized = VelocityPacking.pack(
                        if (io.sentry.config.a_2.A(velocity).isNaN()) 0.0f else io.sentry.config.a_2.A(velocity),
                        if (io.sentry.config.a_2.B(velocity).isNaN()) 0.0f else io.sentry.config.a_2.B(velocity),
                    )
                    channel.offer(FlingVelocity(sanitized))
                }
                Unit
            }
            8 -> {
                val reading = (p1 as DragAmount).packed
                val node = second as ScrollDragNode
                val scaled = Packing.packFloats(PointOffset.x(reading) * 1.0f, PointOffset.y(reading) * 1.0f)
                val axis = node.orientation
                // Only the component along the node's orientation is forwarded: a drag of (3, 8)
                // sends 8 for a vertical node and 3 otherwise.
                val delta = if (axis == ScrollAxis.Vertical) PointOffset.y(scaled) else PointOffset.x(scaled)
                (first as DragDelegate).state.onDelta.invoke(delta)
                Unit
            }
            9 -> {
                p1 as EffectScope
                val registry = first as ListenerRegistry
                // Unregisters second immediately, then returns a DisposeCallbacks of kind 5 as
                // this branch's result instead of Unit.
                registry.listeners.remove(second)
                DisposeCallbacks(registry, 5, second)
            }
            10 -> {
                val scope = p1 as PlacementContext
                val rows = first as ArrayList<*>
                val size = rows.size
                for (rowIndex in 0 until size) {
                    val row = rows[rowIndex] as MeasuredRow
                    // Int.MIN_VALUE marks a row whose main-axis size has not been set, so placing
                    // such a row before position() is rejected.
                    if (row.mainAxisSize == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first")
                    }
                    val placeables = row.placeables
                    val count = placeables.size
                    for (index in 0 until count) {
                        val placeable = placeables[index] as PlacedElement
                        val offsetIndex = index * 2
                        val offsets = row.offsets
                        // Offsets are stored as flat x and y pairs, so placeable i reads entries
                        // 2i and 2i+1; they are packed with x in the high 32 bits and y in the low
                        // 32 bits.
                        var offset = Packing.packInts(offsets[offsetIndex], offsets[offsetIndex + 1])
                        val reversed = row.reversed
                        val vertical = row.vertical
                        // Reversed rows mirror the main-axis coordinate. Horizontally, x becomes
                        // mainAxisSize minus x minus width, so size 100, x 10 and width 30 gives
                        // 60. Vertically, y is mirrored the same way using height, and x is kept.
                        if (reversed) {
                            val x = if (vertical) {
                                (offset shr 32).toInt()
                            } else {
                                row.mainAxisSize - (offset shr 32).toInt() -
                                    (if (vertical) placeable.height else placeable.width)
                            }
                            offset = Packing.packInts(
                                x,
                                if (vertical) {
                                    row.mainAxisSize - (offset and 0xffffffffL).toInt() -
                                        (if (vertical) placeable.height else placeable.width)
                                } else {
                                    (offset and 0xffffffffL).toInt()
                                },
                            )
                        }
                        // extraOffset is added after any mirroring; vertical rows use the relative
                        // placement call and horizontal rows use the plain one.
                        val position = IntPosition.plus(offset, row.extraOffset)
                        if (vertical) {
                            PlacementContext.placeRelativeDefault(scope, placeable, position)
                        } else {
                            PlacementContext.placeDefault(scope, placeable, position)
                        }
                    }
                }
                (second as MutableValue<*>).value
                Unit
            }
            11 -> {
                val id = p1 as SemanticsReceiver
                val card = first as Card
                // The content description joins the type label, the text in second and the status
                // label, separated by single spaces.
                SemanticsProperties.setContentDescription(
                    id,
                    CardLabels.typeLabel(card.type) + " " + (second as String) + " " +
                        CardLabels.statusLabel(card.status),
                )
                Unit
            }
            12 -> {
                val info = p1 as CardAction
                // The card id comes from the loaded state's data, which must be a Card or the cast
                // throws.
                val cardId = ((second as LoadedState).data as Card).id
                val source = CardActionRequest(cardId, info)
                (first as CardActionStore).dispatch(source)
                Unit
            }
            13 -> {
                // getOrNull turns an out-of-range index into a no-op rather than an exception;
                // otherwise the tab's key is passed to the callback.
                val tab = (first as TabsState).items.getOrNull(p1 as Int) as TabItem?
                if (tab != null) {
                    val band = tab.key
                    (second as (Any?) -> Any?).invoke(band)
                }
                Unit
            }
            14 -> {
                val description = p1 as String
                var action: CardAction? = null
                // Each unwrapping step yields null if the state is not loaded, is not a CardList,
                // has no cards or has no card with this id; in any of those cases nothing is
                // dispatched.
                val cardsState = ((first as MutableValue<*>).value as CardsUiState).cards
                val loaded = if (cardsState is LoadedState) cardsState else null
                val content = if (loaded != null) loaded.data as CardsContent else null
                val cardList = if (content is CardList) content else null
                if (cardList != null) {
                    val cards = cardList.cards
                    if (cards != null) {
                        val screen = cards.firstOrNull { (it as Card).id == description } as Card?
                        if (screen != null) {
                            // Toggles freezing: a USER_FROZEN card gets UNFREEZE and every other
                            // status gets FREEZE.
                            action = if (screen.status == CardStatus.USER_FROZEN) {
                                CardAction.UNFREEZE
                            } else {
                                CardAction.FREEZE
                            }
                        }
                    }
                }
                if (action != null) {
                    val source = CardActionRequest(description, action)
                    (second as CardActionStore).dispatch(source)
                }
                Unit
            }
            15 -> {
                p1 as PointOffset
                val fieldState = first as TextFieldFocusState
                val focusTarget = second as FocusTarget
                val focused = fieldState.focused
                // An unfocused field requests focus only while the target node is attached. A
                // focused field re-sends the session's last request with SHOW_KEYBOARD, and does
                // nothing if the session or the request is null.
                if (!(focused.value as Boolean)) {
                    if (focusTarget.node.isAttached()) {
                        focusTarget.request()
                    }
                } else {
                    val session = fieldState.session
                    if (session != null) {
                        val previous = session.request
                        if (previous != null) {
                            session.perform(previous, KeyboardCommand.SHOW_KEYBOARD)
                        }
                    }
                }
                focused.value as Boolean
                Unit
            }
            16 -> {
                p1 as EffectScope
                val filter = first as MutableValue<*>
                val node = second as RequestTracker
                // Returns a DisposeCallbacks of kind 6 built from the value holder and the
                // tracker, rather than Unit.
                DisposeCallbacks(filter, 6, node)
            }
            17 -> {
                val scope = p1 as PlacementContext
                // The main element is placed at the origin first. Each pair in the optional list
                // then places its element at its packed position, and a null list places only the
                // main element.
                scope.place(first as PlacedElement, 0, 0, 0.0f)
                val context = second as ArrayList<*>?
                if (context != null) {
                    for (entry in context) {
                        val batch = entry as Pair<*, *>
                        scope.placeAt(batch.first as PlacedElement, (batch.second as IntPosition).packed, 0.0f)
                    }
                }
                Unit
            }
            18 -> {
                val caller = p1 as LazyItemsScope
                val content = first as ComposableBlock
                val state = second as MutableValue<*>
                // Adds one item that wraps ListContentLambdas kind 4, built from the content and
                // state; kind 21 does the same using kind 5 with a list source and options.
                val itemContent = ListContentLambdas(content, 4, state)
                LazyItemsScope.addItem(caller, null, ComposableBlock(itemContent, true, 1568376376), 3)
                Unit
            }
            19 -> {
                val inspector = p1 as DrawScopeCast
                Unit
            }
            20 -> {
                val input = p1 as StepItem
                (first as () -> Any?).invoke()
                val pattern = input.id
                (second as (Any?) -> Any?).invoke(pattern)
                Unit
            }
            21 -> {
                val context = p1 as LazyItemsScope
                val resourceManager = first as ListSource
                val options = second as ListOptions
                val itemContent = ListContentLambdas(resourceManager, 5, options)
                LazyItemsScope.addItem(context, null, ComposableBlock(itemContent, true, 373645495), 3)
                Unit
            }
            22 -> {
                val insets = p1 as InsetsValues
                val iterator = second as InsetsSource
                // Stores an ExcludedInsets, built from the source and the new insets, in the
                // holder's current value.
                val section = ExcludedInsets(iterator, insets)
                val holder = first as InsetsHolder
                holder.current.value = section
                Unit
            }
            23 -> {
                val reading = p1 as Int
                // The index selects a network from the list state, and the callback receives it
                // wrapped in NetworkChosen.
                val network = (second as NetworkListState).networks[reading] as Network
                val choice = NetworkChosen(network)
                (first as (Any?) -> Any?).invoke(choice)
                Unit
            }
            24 -> {
                p1 as Rect
                val query = first
                // A String in first builds a new ViewHint on the view in second, and an existing
                // ViewHint is shown directly; any other value shows nothing.
                if (query is String) {
                    val view = second as View
                    ViewHint(view, query).show()
                } else if (query is ViewHint) {
                    query.show()
                }
                Unit
            }
            25 -> {
                val input = p1 as Int
                val store = second as MutableValue<Any?>
                // The language is applied only when the index differs from the one in store. The
                // index is added to the list only once, and store is updated in every case.
                if (input != LanguagePicker.selectedIndex(store)) {
                    LanguagePicker.applyLanguage(AppLanguage.entries[input])
                }
                val checker = first as IndexList
                if (!checker.contains(input)) {
                    checker.add(input)
                }
                store.value = input
                Unit
            }
            26 -> {
                val findings = p1 as ImageBitmapScope
                val target = first as ImageCache
                val counts = target.refCounts
                val key = second as String
                val count = counts[key] as Int?
                val buffer = (count ?: 1) - 1
                val countMap = target.refCounts
                if (buffer <= 0) {
                    countMap.remove(key)
                    target.images.remove(key)
                    val path = findings.source().path
                    // An empty source path skips the write to the store.
                    if (path.length != 0) {
                        target.store.save(path, "")
                    }
                } else {
                    countMap[key] = buffer
                }
                Unit
            }
            27 -> {
                val result = p1 as PlacementContext
                val zIndex = (second as LayerNode).zIndex
                // The element is placed at the origin using the layer node's zIndex.
                result.place(first as PlacedElement, 0, 0, zIndex)
                Unit
            }
            else -> {
                // Any kind not matched above forwards first as the event name and second as its
                // parameter map to the target.
                val context = p1 as EventTarget
                context.fireEvent(first as String, second as Map<String, Any?>)
                Unit
            }
        }
    }
}
