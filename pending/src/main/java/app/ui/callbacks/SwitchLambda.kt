/*
 * Bundles many unrelated callbacks into one function object: the constructor stores up to three
 * captured values plus an integer kind, and invoke casts its single argument and those captured
 * values to the types that kind expects. Callers must pair each kind with captured values of the
 * matching types in the matching slots, or a ClassCastException follows. The branches cover focus
 * search and focus-change callbacks, scroll stepping, graphics-layer and animation clamping, child
 * placement, selector and document events, usage bookkeeping in preferences, image loading,
 * profile menu routing and cache errors. Any kind outside 0 to 18 falls through to the cache-error
 * branch.
 */
package app.ui.callbacks

import android.webkit.PermissionRequest
import androidx.compose.runtime.MutableState
import app.animation.AnimatedValue
import app.animation.AnimationFrame
import app.animation.AnimationFrames
import app.animation.AnimationStateHolder
import app.animation.Animator
import app.animation.VectorValue
import app.card2.AdminAreaSelectedEvent
import app.card2.CitySelectedEvent
import app.card2.CountrySelectedEvent
import app.card2.DialSelectedEvent
import app.card2.DistrictSelected
import app.graphics.LayerOrigin
import app.graphics.LayerScope
import app.handlers.HandlerLambda
import app.kyc.IdCountrySelected
import app.kyc.PassportCountrySelected
import app.kyc.ui2.DocumentType
import app.layout.OffsetNode
import app.layout.PaddingNode
import app.layout.PxOffsetNode
import app.layout.ShiftNode
import app.memorycache.CacheError
import app.navigation.SettingsSection
import app.pager.TaskPager
import app.placement.MeasureContext
import app.placement.PlaceScope
import app.placement.PlacedItem
import app.prefs.MutablePrefs
import app.prefs.PrefKey
import app.profile.ClipboardCopyEffect
import app.profile.ProfileRuntime
import app.registry.WaiterRegistry
import app.registry.WaiterSignals
import app.scroll.ScrollAnimator
import app.selector.SelectorKind
import app.session.LogoutEvent
import app.setters.StateLambda
import app.draw.ImageCache
import app.shared.PersistedSnapshotDto
import app.stack.StackChild
import app.support.SupportRequested
import app.ui.common.UiHelpers
import app.units.PixelOffset
import app.usage.UsageStore
import app.view.Attributes
import app.waiting.Waiter
import app.wallet.model.UserProfile
import app.ui.pager.AppSelectorItem
import app.widgets.ImageNode
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView
import com.bribenex.core.navigation.Route
import com.bribenex.hk.view.KRWebView
import com.bribenex.hk.view.`KRWebView$4`
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Function object whose behaviour is chosen by [kind]; the values it works on are held in [first], [second] and [third].
 */
class SwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Reorders its arguments so that first is the enum, second is onDone and third is callback;
     * branches 14 and 17 depend on this order, dispatching the event through third and then
     * calling second.
     */
    constructor(type: Enum<*>?, callback: (Any?) -> Any?, onDone: () -> Any?, kind: Int) : this(type, onDone, callback, kind)

    /**
     * Fixes kind to 13 with the children in first, the focused child in second and the state in
     * third; flag is not stored.
     */
    constructor(children: ArrayList<*>, focused: StackChild?, flag: Boolean, state: MutableState<*>) : this(children, focused, state, 13)

    /**
     * Fixes kind to 15 and stores uid, agent and recentKey in the three slots; store is not
     * stored, and branch 15 reaches the usage keys through UsageStore's companion members instead.
     */
    constructor(store: UsageStore, uid: String, agent: String, recentKey: PrefKey) : this(uid, agent, recentKey, 15)

    /**
     * Each branch returns its own result: Boolean for kind 0, null for kind 15, the delegate's
     * result for kinds 6 and 8, and Unit for the rest.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Focus search step: reaching first stops the search with false, reaching the
                // owner's root is an error, and any other node is judged by the third callback.
                val node: FocusNode = p1 as FocusNode
                return if (node == first as FocusNode) {
                    false
                } else {
                    if (node == (second as FocusOwner).rootNode) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    (third as Function1<Any?, Any?>).invoke(node) as Boolean
                }
            }
            1 -> {
                // Scroll step: p1 is the animation's running total and the FloatRef holds how much
                // has already been scrolled, so only the new whole-pixel part is applied.
                val delta = p1 as Float
                val adapter = first as ScrollAnimator
                // Only the animation this lambda was built for may scroll; if the adapter has
                // since started another one, frames from this one are ignored.
                if (adapter.animation === second) {
                    val decorations = third as Ref.FloatRef
                    // Truncates toward zero, so fractions carry over: with delta 10.7 and element
                    // 4.0 the offset is 6 and element becomes 10.0, and a later delta of 10.9
                    // gives 0 and no scroll.
                    val offset = (delta - decorations.element).toInt()
                    if (offset != 0) {
                        if (adapter.horizontal) {
                            (adapter.view as KRRecyclerView).scrollBy(offset, 0)
                        } else {
                            (adapter.view as KRRecyclerView).scrollBy(0, offset)
                        }
                        // Adds the whole pixels actually scrolled, not the delta, so the leftover
                        // fraction is counted again on the next frame.
                        decorations.element += offset.toFloat()
                    }
                }
                return Unit
            }
            2 -> {
                // first records the last seen focus flag, so the on-focus lambda in second and the
                // on-unfocus lambda in third each run only when focus actually changes, never
                // twice in a row.
                val node = p1 as FocusState
                return Unit.also {
                    if ((node as FocusStateImpl).isFocused()) {
                        if (!(first as MutableState<Boolean>).value) {
                            ((second as MutableState<Function0<Unit>>).value).invoke()
                            // Set after the callback runs, so if the callback throws, the next
                            // focused event retries it.
                            first.value = true
                        }
                    } else if ((first as MutableState<Boolean>).value) {
                        ((third as MutableState<Function0<Unit>>).value).invoke()
                        first.value = false
                    }
                }
            }
            3 -> {
                val adapter = first as O8.q0_2
                // The waiter is removed while holding the registry's lock, so other code that
                // locks the same object sees the list before or after the removal, never in the
                // middle.
                val layer = second as WaiterRegistry
                val voiceState = third as Waiter
                Unit.also {
                    adapter.g(WaiterSignals.CLOSED)
                    synchronized(layer.lock) {
                        layer.waiters.remove(voiceState)
                    }
                }
                return Unit
            }
            4 -> {
                // A null animated value leaves that property at its neutral value: alpha and scale
                // fall back to 1f and the origin to LayerOrigin.DEFAULT.
                val scope = p1 as LayerScope
                return Unit.also {
                    scope.setAlpha((first as AnimatedValue?)?.let { state -> (state.value as Number).toFloat() } ?: 1f)
                    // The same value in second drives both scale X and scale Y, so the layer
                    // always scales uniformly.
                    scope.setScaleX((second as AnimatedValue?)?.let { state -> (state.value as Number).toFloat() } ?: 1f)
                    scope.setScaleY((second as AnimatedValue?)?.let { state -> (state.value as Number).toFloat() } ?: 1f)
                    scope.setTransformOrigin((third as AnimatedValue?)?.let { state -> state.value as Long } ?: LayerOrigin.DEFAULT)
                }
            }
            5 -> {
                // After each frame updates the animator's state, the value is clamped to the
                // animator's bounds; once clamping changes it, the animation is stopped at the
                // edge.
                val graphicsLayerScope = p1 as AnimationFrame
                return Unit.also {
                    val layer = first as Animator
                    AnimationFrames.update(graphicsLayerScope, layer.internalState)
                    val state = graphicsLayerScope.valueState
                    var current = state.value
                    val minimum = layer.lowerBound
                    // Clamping is skipped only when both bounds still equal their unbounded
                    // defaults; if either one has been set, every axis is checked.
                    val bounds = minimum == layer.negativeBound
                    val maximum = layer.upperBound
                    if (!bounds || maximum != layer.positiveBound) {
                        val request = layer.converter
                        // Clamping works per axis on the vector form: with bounds 0..100, an axis
                        // at 120 becomes 100 and one at -5 becomes 0.
                        val coordinates = (request.toVector as (Any?) -> Any?).invoke(current) as VectorValue
                        var corrected = false
                        for (axis in 0 until coordinates.size()) {
                            if (coordinates.get(axis) < minimum.get(axis) || coordinates.get(axis) > maximum.get(axis)) {
                                coordinates.set(axis, coordinates.get(axis).coerceIn(minimum.get(axis), maximum.get(axis)))
                                corrected = true
                            }
                        }
                        // The value is rebuilt from the vector only when some axis changed, so an
                        // in-range value keeps its identity.
                        if (corrected) {
                            current = (request.fromVector as (Any?) -> Any?).invoke(coordinates)
                        }
                    }
                    // A changed value is written to the animator and to the holder in second, the
                    // running animation is cancelled, and the flag in third tells the caller that
                    // clamping ended it.
                    if (current != state.value) {
                        layer.internalState.valueState.value = current
                        (second as AnimationStateHolder).valueState.value = current
                        graphicsLayerScope.cancelAnimation()
                        (third as Ref.BooleanRef).element = true
                    }
                }
            }
            6 -> {
                // When interrupted, the coroutine context is cancelled with a message naming the
                // pager; the runnable in third runs in both cases, and its result is returned.
                val interrupted = p1 as Boolean
                if (interrupted) {
                    (first as CoroutineContext).cancel(CancellationException("The task was rejected, Pager(${(second as TaskPager).name}) is closed."))
                }
                return (third as Runnable).run()
            }
            7 -> {
                // The value lambda in first is evaluated on each call, so the attribute under key
                // third always gets a fresh value rather than one captured when the lambda was
                // built.
                return Unit.also {
                    (second as Attributes).put(third as String, (first as () -> Any?).invoke())
                }
            }
            8 -> {
                val proceed = p1 as Boolean
                // Passes the user's decision in p1, with the web view, the request and its
                // resources, to the shared permission handler and returns its result.
                return `KRWebView$4`.onPermissionResult(first as KRWebView, second as PermissionRequest, third as Array<String>, proceed)
            }
            9 -> {
                val scope = p1 as PlaceScope
                val node = first as OffsetNode
                // With rtlAware the child is placed through placeRelative; otherwise place uses
                // the raw x and y. In both cases x and y are node values converted to pixels by
                // the measure context.
                val applyOffset = node.rtlAware
                val component = second as PlacedItem
                val offsets = third as MeasureContext
                return Unit.also {
                    if (applyOffset) {
                        PlaceScope.placeRelative(scope, component, offsets.toPixels(node.x), offsets.toPixels(node.y))
                    } else {
                        scope.place(component, offsets.toPixels(node.x), offsets.toPixels(node.y), 0f)
                    }
                }
            }
            10 -> {
                val scope = p1 as PlaceScope
                val node = first as PxOffsetNode
                // The offset lambda is evaluated against the measure context and returns one Long
                // packing both coordinates.
                val padding = (node.offset.invoke(second as MeasureContext) as PixelOffset).packed
                val applyPadding = node.rtlAware
                val component = third as PlacedItem
                return Unit.also {
                    if (applyPadding) {
                        // The high 32 bits give x and the low 32 bits give y: packed
                        // 0x0000000A00000014 places the child at (10, 20).
                        PlaceScope.placeRelativeWithLayer(scope, component, (padding shr 32).toInt(), (padding and 0xffffffffL).toInt())
                    } else {
                        PlaceScope.placeWithLayer(scope, component, (padding shr 32).toInt(), (padding and 0xffffffffL).toInt(), null, 12)
                    }
                }
            }
            11 -> {
                val scope = p1 as PlaceScope
                val node = first as ShiftNode
                // Same placement rule as kind 9, but for a ShiftNode: rtlAware picks relative
                // placement, and node x and y are converted to pixels.
                val applyOffset = node.rtlAware
                val component = second as PlacedItem
                val offsets = third as MeasureContext
                return Unit.also {
                    if (applyOffset) {
                        PlaceScope.placeRelative(scope, component, offsets.toPixels(node.x), offsets.toPixels(node.y))
                    } else {
                        scope.place(component, offsets.toPixels(node.x), offsets.toPixels(node.y), 0f)
                    }
                }
            }
            12 -> {
                val scope = p1 as PlaceScope
                val node = third as PaddingNode
                val padding = second as MeasureContext
                // The left padding is resolved with the context's layout direction, so start or
                // end padding maps to the correct physical side; the top needs no direction.
                val left = padding.toPixels(node.padding.left(padding.layoutDirection))
                val top = padding.toPixels(node.padding.top())
                return Unit.also {
                    scope.place(first as PlacedItem, left, top, 0f)
                }
            }
            13 -> {
                val scope = p1 as PlaceScope
                // Every child is placed in list order except the one whose key matches the focused
                // child in second, which is placed last; with no focused child, all are placed in
                // order.
                val nodes = first as ArrayList<StackChild>
                var index = 0
                val count = nodes.size
                while (true) {
                    val ownerVersion = second as StackChild?
                    if (index < count) {
                        val entry = nodes[index]
                        // Compares keys, not identity, so a list entry that shares the focused
                        // child's key is skipped even if it is a different object, and the focused
                        // child is not placed twice.
                        if (entry.key != ownerVersion?.key) {
                            entry.place(scope)
                        }
                        index++
                    } else {
                        ownerVersion?.place(scope)
                        val ownerState = third as MutableState<*>
                        // Reads the state's value during placement; the result is discarded.
                        ownerState.value
                        return Unit
                    }
                }
            }
            14 -> {
                val item = p1 as AppSelectorItem
                val key = item.key
                val callback = third as (Any) -> Unit
                return Unit.also {
                    // Maps the selector kind's ordinal to an event carrying the picked item's key:
                    // 0 country, 1 dial code, 2 admin area, 3 city, 4 district; any other ordinal
                    // throws.
                    when ((first as SelectorKind).ordinal) {
                        0 -> callback(CountrySelectedEvent(key))
                        1 -> callback(DialSelectedEvent(key))
                        2 -> callback(AdminAreaSelectedEvent(key))
                        3 -> callback(CitySelectedEvent(key))
                        4 -> callback(DistrictSelected(key))
                        else -> throw NoWhenBranchMatchedException()
                    }
                    (second as () -> Any?).invoke()
                }
            }
            // Updates usage bookkeeping inside a preferences transaction: records uid as the last
            // active one, tracks a count and a recent-id set, and evicts an id once the count
            // reaches 30.
            15 -> {
                val transaction = p1 as MutablePrefs
                val lastKey = UsageStore.LAST_UID_KEY
                var mostStaleKey = ""
                val lastActiveUid = UiHelpers.getOrDefault(transaction, lastKey, "") as String
                val uid = first as String
                val recentKey = third as PrefKey
                // For the uid that is already last active, an entry is only refreshed when its
                // stored name differs from the agent in second: the uid is removed and re-added to
                // the recent set.
                if (lastActiveUid == uid) {
                    val previous = UsageStore.findKey(transaction, uid)
                    if (previous != null && previous.name != second as String) {
                        UsageStore.removeUid(transaction, uid)
                        val removed = HashSet(UiHelpers.getOrDefault(transaction, recentKey, HashSet<String>()) as Collection<String>)
                        removed.add(uid)
                        transaction.set(recentKey, removed)
                    }
                } else {
                    val countKey = UsageStore.COUNT_KEY
                    var uidCount = UiHelpers.getOrDefault(transaction, countKey, 0L) as Long
                    val maxSize = 30L
                    // Eviction runs only when the count plus one equals 30: with a stored count of
                    // 29, one id is removed, the count becomes 28, and the final write below
                    // stores 29 again.
                    if (uidCount + 1L == maxSize) {
                        val size = UiHelpers.getOrDefault(transaction, countKey, 0L) as Long
                        var staleSet: Set<*> = HashSet<String>()
                        var mostStaleUid: String? = null
                        // Scans every set-valued preference and keeps the id that sorts first,
                        // together with the key and set that hold it; non-set values are skipped.
                        for ((key, value) in transaction.asMap()) {
                            if (value !is Set<*>) {
                                continue
                            }
                            for (id in value as Set<String>) {
                                // Ids that sort after the current pick are skipped, and so are
                                // ties, so the first occurrence of the smallest id wins across all
                                // sets.
                                if (mostStaleUid != null && mostStaleUid.compareTo(id) <= 0) {
                                    continue
                                }
                                mostStaleKey = (key as PrefKey).name
                                staleSet = value
                                mostStaleUid = id
                            }
                        }
                        // Writes a copy of the set without the chosen id back under the key it
                        // came from; the stored set itself is never changed in place.
                        val staleUids = HashSet(staleSet)
                        staleUids.remove(mostStaleUid)
                        transaction.set(com.bumptech.glide.e.b0(mostStaleKey), staleUids)
                        uidCount = size - 1L
                        transaction.set(countKey, uidCount)
                    }
                    // The uid is added to a copy of the recent set, the count goes up by one and
                    // uid becomes the last active id; adding a uid already in the set still raises
                    // the count.
                    val recentlyUpdated = HashSet(UiHelpers.getOrDefault(transaction, recentKey, HashSet<String>()) as Collection<String>)
                    recentlyUpdated.add(uid)
                    transaction.set(recentKey, recentlyUpdated)
                    transaction.set(countKey, uidCount + 1L)
                    transaction.set(lastKey, uid)
                }
                return null
            }
            16 -> {
                val node = p1 as ImageNode
                val events = node.events()
                // The success and error handlers, which write into the states in second and third,
                // are registered before src is set.
                events.register(HandlerLambda(21, StateLambda(second as MutableState<Any?>, 25)), "loadSuccess")
                events.register(HandlerLambda(20, StateLambda(third as MutableState<Any?>, 26)), "loadError")
                return Unit.also {
                    node.attributes().putText("src", first as String)
                }
            }
            17 -> {
                val progress = p1 as String
                // The document type picks which country event wraps the chosen value; with no
                // type, no event is sent, but the second callback still runs.
                val kyc = when (first as DocumentType?) {
                    DocumentType.CN_ID -> IdCountrySelected(progress)
                    DocumentType.PASSPORT -> PassportCountrySelected(progress)
                    null -> null
                }
                if (kyc != null) {
                    (third as (Any) -> Unit).invoke(kyc)
                }
                (second as Function0<Unit>).invoke()
                return Unit
            }
            18 -> {
                val item = p1 as String
                // With no user profile, the call does nothing and no menu item is handled.
                val user = first as UserProfile? ?: return Unit
                return Unit.also {
                    val profileRuntime = second as ProfileRuntime
                    val deps = profileRuntime.navigator
                    // Most item ids open a route through the navigator; support.0 and logout post
                    // events instead, and unknown ids are ignored.
                    when (item) {
                        "kyc" -> deps.navigate(Route.Kyc)
                        "devtools.0" -> deps.navigate(Route.DevTools)
                        "account.0" -> deps.navigate(Route.ChangeLoginPassword)
                        "account.1" -> deps.navigate(Route.PayPassword)
                        "account.2" -> deps.navigate(Route.ChangeEmail)
                        "account.3" -> deps.navigate(Route.Settings(SettingsSection.LANGUAGE))
                        "account.4" -> deps.navigate(Route.Settings(SettingsSection.THEME))
                        "support.0" -> profileRuntime.supportEvents.post(SupportRequested)
                        "support.1" -> deps.navigate(Route.About)
                        "logout" -> profileRuntime.sessionEvents.post(LogoutEvent)
                        "copyUid" -> {
                            // Copying launches an effect in the runtime's scope, and only when the
                            // uid has a non-whitespace character.
                            if (!user.uid.isBlank()) {
                                profileRuntime.scope.launch(block = ClipboardCopyEffect(profileRuntime, user, third as (Any?) -> Any?, null))
                            }
                        }
                    }
                }
            }
            else -> {
                // Default branch for every kind not listed above: records the error as the latest
                // one in the snapshot.
                val error = p1 as CacheError
                return Unit.also {
                    (first as PersistedSnapshotDto).latest.value = error
                    val cache = second as ImageCache
                    // An entry under the error's key is put into the store only when the entries
                    // map has no key equal to third and the error's key is not empty.
                    if (!cache.entries.containsKey(third as String) && error.key.isNotEmpty()) {
                        cache.store.put(error.key, "")
                    }
                }
            }
        }
    }
}
