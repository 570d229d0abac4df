/*
 * Routes calls from many unrelated interfaces through one object: the integer kind picks a role
 * and payload holds that role's state. Each method casts payload to the type its role expects, so
 * calling it under another kind fails with a ClassCastException. Some constructors take kind and
 * payload as given; others fix the kind and build the payload, such as a latch, a queue, a map or
 * a float animation. Roles include sending parcels to a bound remote service, building styled text
 * from JSON runs, tracking pointers between input events, Gson tree conversion and moving a
 * pager's scroll position. Mutable payloads such as the pointer map, the pool queue and the atomic
 * reference are shared by every call on the same instance.
 */
package app.wrapper

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Parcel
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.ContentInfo
import android.view.Window
import androidx.fragment.app.C_2
import androidx.fragment.app.z_2
import androidx.lifecycle.y_2
import app.callback.CompleterAction
import app.caller.CallerInfo
import app.caller.RequestOptions
import app.collection.LongSparseMap
import app.collection.SparseMarkers
import app.compat.CompatDelegate
import app.content.ContentCompat
import app.convert.ValueMapper
import app.coroutines.CancellableTask
import app.credentials.CredentialError
import app.dispatch.TextProps
import app.fragments.FragmentCallback
import app.fragments.HostedFragment
import app.future.Completer
import app.future.FutureResolver
import input.pointer.HistoricalChange
import input.pointer.PointerInputChange
import app.holder.PointerInputEvent
import app.http.ContentType
import app.http.ContentTypeMatcher
import app.identity.IdentityCallback
import app.identity.IdentityCredentialClient
import app.identity.IdentityCredentialService
import app.identity.IdentityServiceProxy
import app.input.PointerEventBatch
import app.links.LinkHandler
import app.loader.AssetFetcherFactory
import app.loader.AssetUriLoader
import app.loader.ContentUriLoader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loader.ModelLoader
import app.loader.UriFetcherFactory
import app.menu.MenuCallback
import app.menu.MenuModel
import app.motion.Animation
import app.motion.AnimationProvider
import app.motion.FloatAnimation
import app.options.OptionList
import app.outcome.OutcomeCallback
import app.parcel.ParcelHelper
import app.pool.PooledItem
import app.position.ScrollPosition
import app.priority.ScrollPriority
import app.registry.Registry
import app.remote.RemoteCall
import app.request.ServiceRequest
import app.result.ActivityResult
import app.result.ResultCallback
import app.scope.ScrollScope
import app.scroll.PagedScrollScope
import app.scroll.RangeTracker
import app.scroll.ScrollBlock
import app.search.BinarySearch
import app.segment.TextSegment
import app.service.Parcels
import app.service.RemoteService
import app.service.ServiceApiClient
import app.service.ServiceCallback
import app.service.ServiceClient
import app.service.ServiceProxy
import app.shadow.Shadow
import app.state.IntState
import app.storage.LocalStore
import app.sync.AtomicRef
import app.tasks.CanceledListener
import app.tasks.FailureListener
import app.tasks.SuccessListener
import app.tasks.TaskCompletion
import app.text.StringUtils
import app.types.TypeCapture
import app.ui.pager.LayoutUtils
import app.ui.pager.PagerLayout
import app.ui.pager.PagerScroll
import app.ui2.BreakSpan
import app.ui2.ColorSpan
import app.ui2.CustomTypefaceSpan
import app.ui2.FontSpan
import app.ui2.IntTriple
import app.ui2.LineSpan
import app.ui2.LinkSpan
import app.ui2.PlaceholderSpan
import app.ui2.PlaceholderStyle
import app.ui2.ShadowSpan
import app.ui2.TextRun
import app.ui7.PageController
import app.util.Utils
import app.view.Holder
import app.view.HolderImpl
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.gson.internal.bind.TreeTypeAdapter
import io.sentry.B1_2
import io.sentry.T_2
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.EnumMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch
import org.json.JSONArray
import org.json.JSONObject

// Serves many roles; `kind` selects the role and `payload` holds that role's state.
class MultiTypeHolder : UriFetcherFactory, AssetFetcherFactory, LoaderFactory, ContentCompat, RemoteCall,
    ContentTypeMatcher, OutcomeCallback, FragmentCallback, AnimationProvider, SuccessListener, FailureListener,
    CanceledListener, ValueMapper, y_2<Any?>, ResultCallback, com.google.gson.internal.n_2<Any?>,
    com.google.gson.s_2, com.google.gson.l_2, FutureResolver, MenuCallback, PagedScrollScope, T_2 {

    /**
     * Only accept, createLoader, toString and y branch on this value; every other method assumes
     * its role and never checks it.
     */
    @JvmField val kind: Int
    /**
     * Never reassigned, but the object it holds can change: updatePointers, recycle,
     * compareAndSetValue and register all mutate it in place.
     */
    @JvmField val payload: Any?

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * The client argument is not kept; only the request is stored, under kind 8, and accept's
     * default branch later casts it back to ServiceRequest.
     */
    constructor(client: ServiceApiClient, request: ServiceRequest) {
        kind = 8
        payload = request
    }

    /**
     * Kind 3 keeps a new LocalStore built from the given context.
     */
    constructor(context: Context) {
        kind = 3
        val store = LocalStore(context)
        payload = store
    }

    /**
     * Kind 27 keeps the pager controller that the scroll, snap and visible-item methods read.
     */
    constructor(state: PageController) {
        kind = 27
        payload = state
    }

    /**
     * Builds an empty payload for kinds that need no outside state; any kind not listed gets an
     * empty LongSparseMap, which is the per-pointer memory that updatePointers reads and writes.
     */
    constructor(kind: Int) {
        this.kind = kind
        payload = when (kind) {
            11 -> {
                val chars = Utils.CHAR_TABLE
                ArrayDeque<PooledItem>(0)
            }
            13 -> Registry()
            15 -> LinkedHashMap<Any?, Any?>()
            // A single-count latch: whichever of onSuccess, onFailure or onCanceled runs first
            // releases the waiters, and later countDown calls on a latch already at zero have no
            // effect.
            16 -> CountDownLatch(1)
            20 -> {
                // The value starts as null, so a first compareAndSetValue with a null expected
                // value can succeed.
                val ref = AtomicRef()
                ref.value = null
                ref
            }
            28 -> LinkedHashSet<Any?>()
            else -> LongSparseMap<Any?>(null)
        }
    }

    /**
     * Kind 6 wraps platform ContentInfo; getClip, getFlags, getSource and getContentInfo read it,
     * and toString prints it.
     */
    constructor(info: ContentInfo) {
        kind = 6
        payload = info
    }

    /**
     * Kind 14 keeps a FloatAnimation built from the given float, and get returns that animation
     * for any index.
     */
    constructor(f: Float) {
        kind = 14
        payload = FloatAnimation(f, 0.01f)
    }

    /**
     * Both branches write a binder callback that completes the given TaskCompletion, then the
     * request, into a parcel and send it with a fixed transaction code. Kind 7 sends a credential
     * request plus options with code 1; every other kind sends a ServiceRequest with code 3.
     */
    override fun accept(client: Any?, completion: Any?) {
        val request = payload
        when (kind) {
            7 -> {
                val source = completion as TaskCompletion
                val gmsClient: com.google.android.gms.common.internal.a_2 = client as IdentityCredentialClient
                val callback = IdentityCallback(source, 1)
                val service = gmsClient.i() as IdentityCredentialService
                // Caller info and options are built fresh on every call, and options is switched
                // to disabled before it is written.
                val callerInfo = CallerInfo(-1, -1, 0, true)
                val options = RequestOptions(callerInfo, false)
                options.enabled = false
                val proxy = service as IdentityServiceProxy
                val parcel = Parcel.obtain()
                // The interface token goes first, as Binder requires, and the writes after it keep
                // this order because the receiver reads fields back by position.
                parcel.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService")
                val marker = ParcelHelper.MARKER
                parcel.writeStrongBinder(callback)
                ParcelHelper.writeParcelable(parcel, request as GetCredentialRequest)
                ParcelHelper.writeParcelable(parcel, options)
                proxy.transact(parcel, 1)
            }
            else -> {
                val gmsClient: com.google.android.gms.common.internal.a_2 = client as ServiceClient
                val source = completion as TaskCompletion
                val callback = ServiceCallback(source, 1)
                val proxy: ServiceProxy = gmsClient.i() as RemoteService
                val serviceRequest = request as ServiceRequest
                // This parcel comes from the proxy's obtainData rather than from Parcel.obtain as
                // in the kind 7 branch.
                val parcel = proxy.obtainData()
                val marker = Parcels.MARKER
                parcel.writeStrongBinder(callback)
                Parcels.writeParcelable(parcel, serviceRequest)
                proxy.transact(parcel, 3)
            }
        }
    }

    /**
     * Maps a string through an index mapping: its position in values, plus the mapping offset,
     * goes to the delegate, and the number returned, minus the offset, picks the result from
     * values. For example, with values [a, b, c] and offset 1, input b sends 2; if the delegate
     * returns 3, the result is c. If the delegate returns null, so does this method. A string not
     * in the list has index -1, so offset minus one is sent.
     */
    override fun convert(key: Any?, value: Any?): Any? {
        val newValue = value as String
        val options = payload as OptionList
        val mapper = options.mapping.delegate
        val values = options.values
        val indexOf = values.indexOf(newValue)
        val mapping = options.mapping
        val number = mapper.convert(key, indexOf + mapping.offset) as Int?
        if (number != null) {
            return values[number - mapping.offset] as String
        }
        return null
    }

    /**
     * Failure, success and cancel all count down the same latch, so a waiter wakes on any outcome
     * and must check the task itself to learn which one happened.
     */
    override fun onFailure(e: Exception) {
        (payload as CountDownLatch).countDown()
    }

    /**
     * A null value is never checked. For a non-null value, the call throws IllegalStateException
     * when the fragment's d0 flag is set.
     */
    override fun D(value: Any?) {
        if (value != null) {
            val fragment = payload as androidx.fragment.app.j_2
            if (fragment.d0) {
                throw IllegalStateException(
                    "Fragment $fragment did not return a View from onCreateView() or this was called before onCreateView()."
                )
            }
        }
    }

    /**
     * Turns the JSON array of runs in props into one spannable string, or returns null when runs
     * is missing or empty. An entry becomes a placeholder when both placeholderWidth and
     * placeholderHeight are present, and a text run otherwise. Its spans are collected first and
     * then applied over just that entry's text. For each entry that yields spans, ranges gets the
     * entry index with its start and end offsets in the result, so callers can map characters back
     * to JSON entries.
     */
    fun buildSpannedText(props: TextProps, ranges: ArrayList<IntTriple>, linkHandler: LinkHandler?): SpannableStringBuilder? {
        val runs: JSONArray? = props.runs
        if (runs != null && runs.length() != 0) {
            val builder = SpannableStringBuilder()
            val length = runs.length()
            for (index in 0 until length) {
                // Computed before this entry is appended: true for the first entry, or when the
                // text so far ends in a newline, and passed on to TextRun.
                val atLineStart = builder.length == 0 || builder[StringUtils.lastIndex(builder)] == '\n'
                // A missing or non-object entry is read as an empty object rather than skipped, so
                // the indices in ranges still match positions in the JSON array.
                val json = runs.optJSONObject(index) ?: JSONObject()
                val width = json.opt("placeholderWidth")
                val holder = payload as Holder?
                val segment: TextSegment = if (width != null && json.opt("placeholderHeight") != null) {
                    PlaceholderStyle(json, holder)
                } else {
                    TextRun(json, props, atLineStart, holder)
                }
                val spans = ArrayList<Any>()
                val isRun = segment is TextRun
                if (isRun) {
                    val run = segment as TextRun
                    val runSpans = ArrayList<Any>()
                    val size = run.textSize
                    // A size of zero or less adds no size span and keeps the inherited size;
                    // otherwise the run's useScaledSize flag picks sp or dp conversion through the
                    // holder.
                    if (size > 0.0f) {
                        val pixels = if (run.useScaledSize) {
                            LayoutUtils.spToPx(holder, size)
                        } else {
                            LayoutUtils.dpToPx(holder, size)
                        }
                        runSpans.add(AbsoluteSizeSpan(pixels))
                    }
                    runSpans.add(FontSpan(run.fontFamily, index))
                    runSpans.add(StyleSpan(run.typefaceStyle))
                    val colorValue = run.colorValue
                    if (colorValue.length > 0) {
                        runSpans.add(ColorSpan(colorValue))
                    }
                    val fontPath = run.fontPath
                    if (fontPath.length > 0) {
                        val loader: io.sentry.internal.debugmeta.c_2?
                        if (holder != null) {
                            val impl = holder as HolderImpl
                            if (impl.fontLoader == null) {
                                impl.fontLoader = io.sentry.internal.debugmeta.c_2(impl.context)
                            }
                            loader = impl.fontLoader
                        } else {
                            loader = null
                        }
                        val typefaceSpan = CustomTypefaceSpan("")
                        typefaceSpan.typeface = if (loader != null) loader.O(fontPath, false) else null
                        runSpans.add(typefaceSpan)
                    }
                    runSpans.add(ForegroundColorSpan(run.textColor))
                    val decoration = run.textDecoration
                    if (decoration.length > 0) {
                        // Only the exact value line-through gives a strikethrough; any other
                        // non-empty decoration is drawn as an underline.
                        if (decoration == "line-through") {
                            runSpans.add(StrikethroughSpan())
                        } else {
                            runSpans.add(UnderlineSpan())
                        }
                    }
                    val link = run.link
                    if (link.length > 0) {
                        runSpans.add(LinkSpan(link, linkHandler))
                    }
                    val shadow: Shadow? = run.shadow
                    // A shadow whose two offsets are both zero adds no span, even if its radius or
                    // color is set.
                    if (shadow != null && (shadow.offsetY != 0.0f || shadow.offsetX != 0.0f)) {
                        runSpans.add(ShadowSpan(shadow.offsetX, shadow.offsetY, shadow.radius, shadow.color))
                    }
                    val lineHeight = run.lineHeight
                    if (lineHeight != 0.0f) {
                        runSpans.add(LineSpan(lineHeight))
                    }
                    val breakSize = run.breakSize
                    // Any break size other than -1 adds a BreakSpan, with the fraction dropped by
                    // toInt, so 2.7 becomes 2.
                    if (breakSize != -1.0f) {
                        runSpans.add(BreakSpan(breakSize.toInt()))
                    }
                    spans.addAll(runSpans)
                } else if (segment is PlaceholderStyle) {
                    spans.add(PlaceholderSpan(segment))
                }
                // Every text run adds at least its font, style and foreground color spans, and a
                // placeholder adds one span, so only a segment of some other type is left out
                // here.
                if (!spans.isEmpty()) {
                    // When the run's lazily computed startsNewLine is true, a newline carrying a
                    // one-pixel size span goes in first, so the break adds almost no height.
                    if (isRun && ((segment as TextRun).startsNewLine as Lazy<*>).value as Boolean) {
                        builder.append("\n", AbsoluteSizeSpan(1), 33)
                    }
                    // Spans are set on a separate builder and copied in as a SpannedString, so
                    // each segment's span offsets start at zero and need no shifting.
                    val segmentBuilder = SpannableStringBuilder()
                    // Start is read after any newline, so the recorded range covers only this
                    // segment's text; with 5 characters already present, a newline and a
                    // 4-character run, the range is 6 to 10.
                    val start = builder.length
                    val current = builder.length
                    val end = segment.text().length + current
                    ranges.add(IntTriple(index, start, end))
                    val spanStart = segmentBuilder.length
                    segmentBuilder.append(segment.text())
                    for (span in spans) {
                        segmentBuilder.setSpan(span, spanStart, segmentBuilder.length, 17)
                    }
                    builder.append(SpannedString(segmentBuilder))
                }
            }
            // A non-zero leadingMargin indents only the first line of the whole text by that
            // amount; later lines get no indent.
            if (props.leadingMargin != 0) {
                val margin = props.leadingMargin
                builder.setSpan(LeadingMarginSpan.Standard(margin, 0), 0, builder.length, 17)
            }
            return builder
        }
        return null
    }

    /**
     * Loops while the stored value is still identical to expected, so it returns false only after
     * a different value has been seen; the match uses identity, not equals.
     */
    fun compareAndSetValue(expected: Any?, update: Any?): Boolean {
        val ref = payload as AtomicRef
        do {
            val updater = AtomicRef.VALUE_UPDATER
            if (updater.compareAndSet(ref, expected, update)) {
                return true
            }
        } while (updater.get(ref) === expected)
        return false
    }

    /**
     * Turns a tree element back into an object of the given class: the element is wrapped in a
     * tree reader, which is passed with a type token for the class to the object held by the
     * adapter. A null element returns null without creating a reader. The reader's arrays get a
     * starting size of 32 before A0 receives the element.
     */
    fun fromJsonElement(element: com.google.gson.n_2?, type: Class<*>): Any? {
        val gson = (payload as TreeTypeAdapter<*>).c
        val typeToken = TypeCapture<Any>(type)
        val result: Any?
        if (element == null) {
            result = null
        } else {
            val reader = com.google.gson.internal.bind.d_2(com.google.gson.internal.bind.d_2.A_3)
            reader.w = arrayOfNulls<Any>(32)
            reader.x = 0
            reader.y = arrayOfNulls<String>(32)
            reader.z = IntArray(32)
            reader.A0(element)
            result = gson.b(reader, typeToken)
        }
        return result
    }

    /**
     * Builds one change per pointer in the event, pairing its current data with what payload
     * remembers for the same id, then updates that memory. A pointer not seen before reports its
     * own uptime and position as its previous values, with previous down set to false. Pointers
     * that are down are stored; pointers that are up have their entry marked deleted, so their
     * next press starts fresh.
     */
    fun updatePointers(event: PointerInputEvent): PointerEventBatch {
        val pointers = event.pointers
        val size = pointers.size
        val changes = LongSparseMap<Any?>(size)
        val count = pointers.size
        for (index in 0 until count) {
            val data = pointers[index]
            val id = data.id
            val previous = payload as LongSparseMap<Any?>
            val previousData = previous.get(id) as HistoricalChange?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previousData == null) {
                previousTime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                previousTime = previousData.uptime
                previousDown = previousData.down
                previousPosition = previousData.position
            }
            val historical = data.historical
            val pointerId = data.id
            val uptime = data.uptime
            val position = data.position
            val down = data.down
            val type = data.type
            val scrollDelta = data.scrollDelta
            val change = PointerInputChange(
                pointerId, uptime, position, down, 1.0f,
                previousTime, previousPosition, previousDown, false, type, scrollDelta
            )
            change.historical = historical
            change.originalPosition = data.originalPosition
            changes.put(pointerId, change)
            val key = data.id
            val isDown = data.down
            if (isDown) {
                // The stored position is the screen position, while the new change carries
                // position, so the next event's previous position comes from screenPosition.
                previous.put(key, HistoricalChange(data.uptime, data.screenPosition, isDown))
            } else {
                // Removal works directly on the sparse map's arrays: the slot is found by binary
                // search over its first count keys, overwritten with the DELETED marker and
                // flagged through hasGarbage. An absent or already deleted key changes nothing.
                val slot = BinarySearch.search(previous.keys, previous.count, key)
                if (slot >= 0) {
                    val values = previous.values
                    val value = values[slot]
                    val deleted = SparseMarkers.DELETED
                    if (value !== deleted) {
                        values[slot] = deleted
                        previous.hasGarbage = true
                    }
                }
            }
        }
        return PointerEventBatch(changes, event)
    }

    /**
     * Adds the definition to the Registry and passes the result of add to a static helper.
     */
    fun register(definition: io.sentry.util.g_2) {
        androidx.datastore.preferences.protobuf.n_2.t((payload as Registry).add(definition))
    }

    /**
     * Synchronized on this instance because ArrayDeque is not thread-safe; both references are
     * cleared before the item is queued, so a pooled item holds no other objects alive.
     */
    @Synchronized
    fun recycle(item: PooledItem) {
        item.source = null
        item.target = null
        (payload as ArrayDeque<PooledItem>).offer(item)
    }

    /**
     * A null value maps to a shared static constant without serializing anything; any other value
     * is written by its runtime class into a tree writer, and the writer's result is returned.
     */
    fun toJsonTree(value: Any?): com.google.gson.n_2 {
        val gson = (payload as TreeTypeAdapter<*>).c
        if (value == null) {
            return com.google.gson.p_2.h
        }
        val type = value.javaClass
        val writer = com.google.gson.internal.bind.f_2()
        gson.g(value, type, writer)
        return writer.k0()
    }

    override fun itemCount(): Int {
        (payload as PageController).layoutInfo
        return 0
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        (payload as CompatDelegate).closeActionMenu(menu)
    }

    override fun getClip(): ClipData = (payload as ContentInfo).clip

    override fun attachCompleter(completer: Completer): Any? = (payload as CompleterAction).invoke(completer)

    override fun e(event: io.sentry.protocol.k_2): io.sentry.protocol.w_2 = (payload as B1_2).x(event)

    /**
     * Reads the current scroll offset directly from the IntState of the pager's position.
     */
    override fun firstVisibleItemScrollOffset(): Int =
        ((payload as PageController).position.offsetState as IntState).intValue

    /**
     * Removes the oldest pending launch record from the manager, finds the fragment it names, and
     * forwards the result code and data to that fragment along with a value from the record. A
     * missing record or an unknown fragment only logs a warning; in the unknown-fragment case the
     * record is still consumed.
     */
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val manager = payload as C_2
        val info = manager.C.pollFirst() as z_2?
        if (info == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who = info.h
        val fragment: androidx.fragment.app.n_2? = manager.c.p(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        val resultCode = activityResult.resultCode
        fragment.o(info.i, resultCode, activityResult.data)
    }

    /**
     * Returns the same animation whatever index is asked for.
     */
    override fun get(index: Int): Animation = payload as FloatAnimation

    override fun h(event: io.sentry.protocol.k_2): io.sentry.protocol.w_2 = (payload as B1_2).p(event)

    override fun openUri(uri: Uri): com.bumptech.glide.load.data.e<*> =
        com.bumptech.glide.load.data.a_2(payload as ContentResolver, uri, 1)

    /**
     * Resumes the continuation with a value built from the error only while it is still active, so
     * an error after cancellation or after an earlier resume is dropped.
     */
    override fun onError(error: Any?) {
        val e = error as CredentialError
        val continuation = payload as CancellableTask
        if (continuation.isActive) {
            continuation.resumeWith(com.bumptech.glide.d_2.u(e))
        }
    }

    /**
     * Hands the block to the pager's own scroll at default priority.
     */
    override suspend fun scroll(block: ScrollBlock) {
        (payload as PageController).scroll(ScrollPriority.Default, block)
    }

    override fun onCanceled() {
        (payload as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (payload as CountDownLatch).countDown()
    }

    override fun openAsset(manager: AssetManager, path: String): com.bumptech.glide.load.data.e<*> =
        com.bumptech.glide.load.data.j_2(manager, path, 0)

    override fun o(event: io.sentry.protocol.k_2): io.sentry.protocol.w_2 = (payload as B1_2).x(event)

    /**
     * Uses the same guard as onError: only an active continuation is resumed, here with Unit.
     */
    override fun onResult(result: Any?) {
        val continuation = payload as CancellableTask
        if (continuation.isActive) {
            continuation.resumeWith(Unit)
        }
    }

    override fun lastVisibleItemIndex(): Int {
        (payload as PageController).layoutInfo
        if (emptyList<Any?>().lastOrNull() != null) {
            throw ClassCastException()
        }
        return 0
    }

    /**
     * Tells the window callback, if there is one, that a menu opened, and reports the sub-menu as
     * handled even when no callback exists.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val callback: Window.Callback? = (payload as CompatDelegate).window.callback
        callback?.onMenuOpened(108, menu)
        return true
    }

    override fun calculateDistanceTo(targetIndex: Int): Float {
        (payload as PageController).layoutInfo
        return 0.0f
    }

    override fun getFlags(): Int = (payload as ContentInfo).flags

    override fun getContentInfo(): ContentInfo = payload as ContentInfo

    /**
     * Kinds 6 and 12 add their payload to the text; every other kind uses the default string.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> "ContentInfoCompat{${payload as ContentInfo}}"
            12 -> super.toString() + "{fragment=${payload as HostedFragment}}"
            else -> super.toString()
        }
    }

    override fun getSource(): Int = (payload as ContentInfo).source

    override fun firstVisibleItemIndex(): Int =
        ((payload as PageController).position.indexState as IntState).intValue

    /**
     * Kind 4 gives an asset loader over the payload's AssetManager; every other kind gives a
     * content loader. Both receive this instance, which implements the fetcher factories through
     * openAsset and openUri.
     */
    override fun createLoader(registry: LoaderRegistry): ModelLoader {
        return when (kind) {
            4 -> AssetUriLoader(payload as AssetManager, 0, this)
            else -> ContentUriLoader(this)
        }
    }

    /**
     * Jumps to an item at offset zero by writing the position states directly. The remeasure flag
     * is set only when the index or offset would change, so snapping to the current item at offset
     * zero requests no new layout.
     */
    override fun ScrollScope.snapToItem(index: Int) {
        val state = payload as PageController
        val position: ScrollPosition = state.position
        val currentIndex = (position.indexState as IntState).intValue
        val offsetState = position.offsetState as IntState
        if (currentIndex != index || offsetState.intValue != 0) {
            PagerLayout.of(state).remeasureNeeded = true
        }
        // The index is compared as a float, and any negative index throws before any position
        // state is written.
        if (!(index >= 0.0f)) {
            val message = "Index should be non-negative ($index)"
            throw IllegalArgumentException(message.toString())
        }
        (position.indexState as IntState).intValue = index
        (position.nearestRange as RangeTracker).update(index)
        offsetState.intValue = 0
        // Runs only after the index, nearest range and offset are all updated, so it sees one
        // consistent position.
        PagerScroll.applyPosition(state, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun y(): Any? {
        when (kind) {
            21 -> throw com.google.gson.o_2(payload as String)
            else -> {
                val type = payload as Type
                if (type !is ParameterizedType) {
                    throw com.google.gson.o_2("Invalid EnumMap type: " + type.toString())
                }
                val argument = type.actualTypeArguments[0]
                if (argument !is Class<*>) {
                    throw com.google.gson.o_2("Invalid EnumMap type: " + type.toString())
                }
                // The key class is only known at runtime; the enum type of the cast is erased.
                return EnumMap<java.util.concurrent.TimeUnit, Any?>(argument as Class<java.util.concurrent.TimeUnit>)
            }
        }
    }

    /**
     * The given content type performs the match against the stored one, so the argument's matching
     * rules apply.
     */
    override fun contains(contentType: ContentType): Boolean = contentType.match(payload as ContentType)
}
