/*
 * Wraps one untyped target object and carries the implementations of several unrelated interfaces.
 * Each method casts target to the type it needs, for example a list state, layout manager, bundle,
 * recycler view, cache or restore request. A method therefore works only when the instance was
 * built around a matching object, and otherwise throws a cast exception. The bundle methods read
 * notification payload keys, accepting both the short "gcm.n." prefix and the long
 * "gcm.notification." prefix. They turn missing or malformed values into null, and log a warning
 * when a value is malformed.
 */
package app.notification

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.View

import api.RemoteCall

import blockstore.RestoreRequest

import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView

import errors.ErrorDetails

import events.ErrorDispatcher
import events.ErrorListener

import inject.ContextHolder
import inject.Provider

import io.sentry.C1_2
import io.sentry.E1_2
import io.sentry.F1_2
import io.sentry.ILogger
import io.sentry.SentryOptions
import io.sentry.e2_2
import io.sentry.h1_2
import io.sentry.protocol.C_2

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.concurrent.CopyOnWriteArrayList

import lazylayout.AnimateScrollScope
import lazylayout.PinnedItem
import lazylayout.ScrollBlock

import mutation.ScrollPriority

import org.json.JSONArray
import org.json.JSONException

import outbox.DirectorySender

import persistence.SchemaManager

import recycler.BoundsCallback
import recycler.LayoutManagerBase
import recycler.ListLayoutParams
import recycler.RecyclerViewHelper

import restore.RestoreCallback
import restore.RestoreClient
import restore.RestoreServiceProxy

import runtime.IntState

import scrolling.ScrollingScope

import support.Callback

import tasks.TaskSource

import vectors.MutableVector

class NotificationParams :
    AnimateScrollScope,
    E1_2,
    io.sentry.cache.tape.f_2<Any?>,
    Callback,
    Provider<Any?>,
    BoundsCallback,
    RemoteCall<Any?, Any?> {
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * The bundle is copied, so later changes to the caller's bundle do not reach this instance.
     */
    constructor(bundle: Bundle?) {
        if (bundle == null) {
            throw NullPointerException("data")
        }
        target = Bundle(bundle)
    }

    // The kind selects which object this instance wraps.
    constructor(kind: Int) {
        when (kind) {
            // Kind 7 gives a vector backed by a 16-slot array, and kind 14 gives an empty
            // insertion-ordered set.
            7 -> target = MutableVector(arrayOfNulls<PinnedItem>(16))
            14 -> target = LinkedHashSet<Any?>()
            else -> target = io.sentry.transport.n_2()
        }
    }

    /**
     * target stays null, so any method that casts it fails until target is assigned.
     */
    constructor()

    override fun getItemCount(): Int = (target as ListState).layoutInfo.totalItemsCount

    override fun get(): Any? {
        val context = (target as ContextHolder).instance as Context
        return SchemaManager(SchemaManager.SCHEMA_VERSION, context, "com.google.android.datatransport.events")
    }

    override fun getChildAt(index: Int): View {
        return (target as LayoutManagerBase).getChildAt(index)
    }

    override fun getParentStart(): Int {
        return (target as LayoutManagerBase).paddingLeft
    }

    override fun getParentEnd(): Int {
        val layoutManager = target as LayoutManagerBase
        // Example: width 400 with paddingRight 16 gives 384.
        return layoutManager.width - layoutManager.paddingRight
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as ListLayoutParams
        // The child's right edge is pushed out by its decoration inset and margin. Example: right
        // 200, inset 4 and margin 8 give 212.
        return view.right + (view.layoutParams as ListLayoutParams).decorInsets.right + layoutParams.rightMargin
    }

    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as ListLayoutParams
        // Example: left 20, inset 4 and margin 8 give 8, the start of the child's full footprint.
        return view.left - (view.layoutParams as ListLayoutParams).decorInsets.left - layoutParams.leftMargin
    }

    override fun getFirstVisibleItemScrollOffset(): Int {
        return ((target as ListState).scrollPosition.offsetState as IntState).intValue
    }

    override fun getFirstVisibleItemIndex(): Int {
        return ((target as ListState).scrollPosition.indexState as IntState).intValue
    }

    override fun calculateDistanceTo(targetIndex: Int): Float {
        val layoutInfo = (target as ListState).layoutInfo
        val visibleItems = layoutInfo.visibleItemsInfo as List<VisibleItemInfo>
        // With no visible items, the distance is reported as 0.
        if (visibleItems.isEmpty()) return 0f
        val info = visibleItems.firstOrNull { it.index == targetIndex }
        // A visible target's offset is returned directly, without estimating.
        if (info != null) return info.offset.toFloat()

        // The average visible item size plus item spacing is used as the step per item. Integer
        // division truncates this value.
        val averageSize = visibleItems.sumOf { it.size }
            .div(visibleItems.size).plus(layoutInfo.mainAxisItemSpacing)

        // Example: sizes 100, 120 and 110 average 110, and spacing 10 makes the step 120. With
        // target 10, first visible 2 and offset 30, the result is 8 * 120 - 30 = 930.
        return (targetIndex - getFirstVisibleItemIndex()).times(averageSize).toFloat() - getFirstVisibleItemScrollOffset()
    }

    override fun getLastVisibleItemIndex(): Int {
        val lastItem = ((target as ListState).layoutInfo.visibleItemsInfo as List<VisibleItemInfo>).lastOrNull()
        if (lastItem != null) {
            return lastItem.index
        }
        // An empty visible list reports 0, the same value as a real first item.
        return 0
    }

    override fun ScrollingScope.snapToItem(index: Int) {
        (target as ListState).snapToItemIndex(index)
    }

    fun filterBundle(): Bundle {
        val extras = target as Bundle
        val intent = Bundle(extras)
        // The loop iterates the original bundle's keys and removes from the copy, so removing keys
        // does not disturb the iteration.
        for (key in extras.keySet()) {
            // Only keys starting with "google.c.a." and the "from" key survive.
            if (!key.startsWith("google.c.a.") && key != "from") {
                intent.remove(key)
            }
        }
        return intent
    }

    fun dispatchError(error: Throwable, details: ErrorDetails) {
        // A copy-on-write list iterates over a snapshot, so listeners that are added or removed
        // during dispatch do not break this loop.
        for (listener in (target as ErrorDispatcher).listeners as CopyOnWriteArrayList<ErrorListener>) {
            listener.onError(error, details)
        }
    }

    fun removeChildAt(index: Int) {
        val recyclerView = target as KRRecyclerView
        val child = recyclerView.getChildAt(index)
        // The child is notified and its animation cleared while it is still attached. removeViewAt
        // is called even when no child exists at index.
        if (child != null) {
            RecyclerViewHelper.onChildDetached(child)
            child.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    override fun n(bs: ByteArray?): Any? {
        val cache = target as io.sentry.cache.f_2

        return try {
            // use closes the reader on both success and failure.
            BufferedReader(InputStreamReader(ByteArrayInputStream(bs), io.sentry.cache.f_2.c)).use { reader ->
                cache.a.getSerializer().a(reader, io.sentry.e::class.java) as io.sentry.e
            }
        } catch (e: Throwable) {
            // Any Throwable, including a cast failure, is logged at error level, and the entry
            // becomes null instead of propagating.
            cache.a.getLogger().l(
                e2_2.ERROR,
                e,
                "Error reading entity from scope cache"
            )
            null
        }
    }

    @Throws(IOException::class)
    override fun h(entity: Any?, stream: OutputStream?) {
        val scopeEntity = entity as io.sentry.e
        // Closing the buffered writer flushes it and closes the given stream. Serializer IO
        // failures propagate as IOException.
        BufferedWriter(OutputStreamWriter(stream, io.sentry.cache.f_2.c)).use { writer ->
            (target as io.sentry.cache.f_2).a.getSerializer().c(scopeEntity, writer)
        }
    }

    override fun c(scopes: C1_2?, options: SentryOptions?): DirectorySender? {
        io.sentry.util.b_2.s("Scopes are required", scopes)
        io.sentry.util.b_2.s("SentryOptions is required", options)
        val outboxPath = (target as io.sentry.android.core.q_2).i.getOutboxPath()
        // A sender is built only when an outbox path exists and the E1_2.l check on it returns
        // true. Otherwise the error is logged and null is returned.
        if (outboxPath != null && E1_2.l(outboxPath, options!!.getLogger())) {
            // The envelope sender takes its reader, serializer, logger, flush timeout and queue
            // limit from the same options.
            val sentryEnvelopeSender = h1_2(
                scopes,
                options.getEnvelopeReader(),
                options.getSerializer(),
                options.getLogger(),
                options.getFlushTimeoutMillis(),
                options.getMaxQueueSize()
            )
            val logger: ILogger = options.getLogger()
            val file = File(outboxPath)
            return DirectorySender(logger, outboxPath, sentryEnvelopeSender, file)
        }
        options!!.getLogger().g(e2_2.ERROR, "No outbox dir path is defined in options.")
        return null
    }

    fun buildThreadList(
        stacktraces: MutableMap<Thread, Array<StackTraceElement>>,
        threadIds: ArrayList<Long>?,
        ignoreCurrentThread: Boolean,
        isAttachStacktrace: Boolean
    ): ArrayList<io.sentry.protocol.E_2>? {
        val currentThread = Thread.currentThread()
        // An empty map yields null rather than an empty list.
        if (!stacktraces.isEmpty()) {
            val threadList = ArrayList<io.sentry.protocol.E_2>()
            // The caller's map is changed in place. The current thread is added when absent, so it
            // always appears in a non-empty result.
            if (!stacktraces.containsKey(currentThread)) {
                stacktraces[currentThread] = currentThread.stackTrace
            }
            for ((thread, stacktrace) in stacktraces) {
                // A thread is flagged when it is the calling thread or its id is in threadIds,
                // unless ignoreCurrentThread is true. Example: threadIds [5] and thread id 5 are
                // flagged only when ignoreCurrentThread is false.
                val isCurrentThread = (thread === currentThread && !ignoreCurrentThread) ||
                    (threadIds != null && threadIds.contains(thread.id) && !ignoreCurrentThread)
                // The thread's name, priority, id, daemon flag and state name are copied onto a
                // new protocol object.
                val sentryThread = io.sentry.protocol.E_2()
                sentryThread.j = thread.name
                sentryThread.i = thread.priority
                sentryThread.h = thread.id
                sentryThread.n = thread.isDaemon
                sentryThread.k = thread.state.name
                sentryThread.l = isCurrentThread
                // Frames are attached only when requested and when the conversion returns a
                // non-empty list. Otherwise the thread is reported without a stack trace.
                if (isAttachStacktrace) {
                    val sentryFrames = (target as F1_2).o(stacktrace, false)
                    if (sentryFrames != null && !sentryFrames.isEmpty()) {
                        val sentryStackTrace = C_2(sentryFrames)
                        sentryStackTrace.j = java.lang.Boolean.TRUE
                        sentryThread.p = sentryStackTrace
                    }
                }
                threadList.add(sentryThread)
            }
            return threadList
        }
        return null
    }

    override suspend fun scroll(block: ScrollBlock) {
        (target as ListState).scroll(ScrollPriority.Default, block)
    }

    override fun accept(client: Any?, source: Any?) {
        val restoreClient = client as RestoreClient
        val taskSource = source as TaskSource
        val request = target as RestoreRequest
        val callback = RestoreCallback(taskSource)
        val service = restoreClient.i() as RestoreServiceProxy
        // The binder request is laid out in order as the interface token, then 1, the request and
        // the callback binder. The 1 written before writeToParcel is the standard binder marker
        // for a non-null parcelable.
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService")
        data.writeInt(1)
        request.writeToParcel(data, 0)
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            // Transaction code 4 is sent synchronously. readException rethrows any exception the
            // remote side wrote into the reply.
            service.remote.transact(4, data, reply, 0)
            reply.readException()
        } finally {
            // Both parcels are returned to the pool even when the transaction or readException
            // throws.
            data.recycle()
            reply.recycle()
        }
    }

    /**
     * Example: "gcm.n.title" becomes "gcm.n.title_loc_key", which getString may also find under
     * its long prefix.
     */
    fun getLocalizationKey(key: String): String? = getString("${key}_loc_key")

    fun getLocalizedArgs(key: String): Array<String?>? {
        val jsonArray = getAndParseJson("${key}_loc_args") ?: return null
        val length = jsonArray.length()
        val args = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            // optString turns a non-string element into its text form, so numbers become strings.
            args[i] = jsonArray.optString(i)
        }
        return args
    }

    fun getVibrateTimings(): LongArray? {
        val jsonArray = getAndParseJson(KEY_VIBRATE_TIMINGS) ?: return null
        try {
            // Fewer than two entries are rejected. Example: [0, 100] is accepted and [100] is not.
            if (jsonArray.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = jsonArray.length()
            val vibrateTimings = LongArray(length)
            for (i in 0 until length) {
                // optLong stores 0 for an element that is not numeric.
                vibrateTimings[i] = jsonArray.optLong(i)
            }
            return vibrateTimings
        } catch (e: JSONException) {
            Log.w(NOTIF_TAG, "User defined vibrateTimings is invalid: $jsonArray. Skipping setting vibrateTimings.")
            return null
        } catch (e: NumberFormatException) {
            Log.w(NOTIF_TAG, "User defined vibrateTimings is invalid: $jsonArray. Skipping setting vibrateTimings.")
            return null
        }
    }

    fun getLocalizedString(res: Resources, locResPackageName: String?, key: String): String? {
        // Try the default value first.
        val unlocalizedValue = getString(key)
        // A plain, non-empty value takes priority over any localization.
        if (!TextUtils.isEmpty(unlocalizedValue)) {
            return unlocalizedValue
        }

        // Get the localization key.
        val locKey = getLocalizationKey(key)
        if (TextUtils.isEmpty(locKey)) {
            return null
        }

        // A loc key that names no string resource in that package yields id 0, which is logged,
        // and the result is null rather than the raw key.
        val id = res.getIdentifier(locKey, "string", locResPackageName)
        if (id == 0) {
            Log.w(
                NOTIF_TAG,
                stripGcmPrefix("${key}_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }

        // Get the localization arguments.
        val args = getLocalizedArgs(key) ?: return res.getString(id)
        return try {
            // A format string that needs more arguments than were supplied throws
            // MissingFormatArgumentException, which yields null.
            res.getString(id, *args)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                NOTIF_TAG, "Missing format argument for ${stripGcmPrefix(key)}: "
                        + Arrays.toString(args) + " Default value will be used.", e
            )
            null
        }
    }

    fun getEventTime(): Long? {
        val getStr = getString(KEY_EVENT_TIME)
        var getLong: Long? = null
        // A missing, empty or unparseable value all give null, and only the unparseable case is
        // logged.
        if (!TextUtils.isEmpty(getStr)) {
            try {
                getLong = java.lang.Long.parseLong(getStr)
            } catch (e: NumberFormatException) {
                Log.w(
                    NOTIF_TAG,
                    "Couldn't parse value of " + stripGcmPrefix(KEY_EVENT_TIME) + "(" + getStr + ") into a long"
                )
            }
        }
        return getLong
    }

    fun getLightSettings(): IntArray? {
        val lightSettings: JSONArray? = getAndParseJson(KEY_LIGHT_SETTINGS)
        var result: IntArray? = null
        if (lightSettings == null) {
            return null
        }
        val lightSettingsArray = IntArray(3)
        try {
            // Exactly three entries are needed: a color string and two integers. Example:
            // ["#FF0000", 1000, 500].
            if (lightSettings.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            // parseColor throws IllegalArgumentException for an unknown color string, which the
            // second catch logs together with its message.
            val color = Color.parseColor(lightSettings.optString(0))
            if (color == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            lightSettingsArray[0] = color
            // optInt stores 0 for an entry that is not numeric.
            lightSettingsArray[1] = lightSettings.optInt(1)
            lightSettingsArray[2] = lightSettings.optInt(2)
            return lightSettingsArray
        } catch (e: JSONException) {
            Log.w(
                NOTIF_TAG,
                "LightSettings is invalid: $lightSettings. Skipping setting LightSettings"
            )
        } catch (e: IllegalArgumentException) {
            Log.w(
                NOTIF_TAG,
                "LightSettings is invalid: $lightSettings. ${e.message}. Skipping setting LightSettings"
            )
        }
        // result is never assigned, so every failure path returns null.
        return result
    }

    // Falls back to the "gcm.notification." form of a "gcm.n." key when the short key is absent.
    fun getString(key: String): String? {
        var resolvedKey = key
        val extras = target as Bundle
        if (!extras.containsKey(resolvedKey) && resolvedKey.startsWith(PREFIX)) {
            // replace swaps every occurrence of the prefix. Example: "gcm.n.title" becomes
            // "gcm.notification.title", which is used only when that key is present.
            val filtered = if (!resolvedKey.startsWith(PREFIX)) resolvedKey else resolvedKey.replace(PREFIX, PREFIX_NEW)
            if (extras.containsKey(filtered)) {
                resolvedKey = filtered
            }
        }
        return extras.getString(resolvedKey)
    }

    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        // Only "1" or a case-insensitive "true" count as true, so a missing key gives false.
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /** Returns an integer value for some field, or null if no value is set.  */
    fun getInteger(key: String): Int? {
        val value = getString(key)
        var integerValue: Int? = null
        if (!TextUtils.isEmpty(value)) {
            try {
                // Unparseable text is logged and treated as unset.
                integerValue = Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                Log.w(
                    NOTIF_TAG,
                    "Couldn't parse value of " + stripGcmPrefix(key) + "(" + value + ") into an int"
                )
            }
        }
        return integerValue
    }

    fun getAndParseJson(key: String): JSONArray? {
        val rawJson = getString(key)
        var result: JSONArray? = null
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                // Malformed JSON is logged and gives null, so callers treat it like a missing key.
                result = JSONArray(rawJson)
            } catch (e: JSONException) {
                Log.w(
                    NOTIF_TAG,
                    "Malformed JSON for key " + stripGcmPrefix(key) + ": " + rawJson + ", falling back to default"
                )
            }
        }
        return result
    }

    companion object {
        private const val NOTIF_TAG = "NotificationParams"
        private const val KEY_VIBRATE_TIMINGS = "gcm.n.vibrate_timings"
        private const val KEY_LIGHT_SETTINGS = "gcm.n.light_settings"
        private const val KEY_EVENT_TIME = "gcm.n.event_time"
        private const val PREFIX = "gcm.n."
        private const val PREFIX_NEW = "gcm.notification."

        @JvmStatic
        fun stripGcmPrefix(key: String): String {
            // Example: "gcm.n.title" becomes "title", while "gcm.notification.title" is returned
            // unchanged.
            return if (!key.startsWith(PREFIX)) key else key.substring(PREFIX.length)
        }

        @JvmStatic
        fun hasNotificationEnabled(payload: Bundle): Boolean =
            "1" == payload.getString("gcm.n.e") || "1" == payload.getString("gcm.n.e".replace(PREFIX, PREFIX_NEW))
    }
}
