/*
 * Packs several unrelated helpers into one class. Each constructor fixes a kind code and reuses
 * the shared fields number, holder and payload for its own data. The interval methods keep an
 * interval list in holder and the running item count in number. The tag form keeps a log tag and
 * its lowest loggable level, the pager forms send the pager id and view id through NativeBridge,
 * and the image forms read styled attributes and tint an ImageView. Each method casts the fields
 * to what its own kind stores, so calling it on a Holder of another kind fails at the cast.
 */
package app.view

import adapters.MultiRoleAdapter
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import app.cardapply.ApplyCardData
import app.cardapply.Interval
import app.cardapply.ItemContent
import app.cardapply.ui.ApiRequests
import app.collection.EmptyMaps
import app.collection.LongObjectMap
import app.collection.ObjectIntMap
import app.core.PendingRoute
import app.executor.ComposeUtils
import app.flexbox.Frame
import app.observer.Observer
import app.pager.PageRegistry
import app.plugin.StyledAttributes
import app.protocol.Protocol
import app.sentinel.Absent
import app.styleable.StyleableAttrs
import app.tint.NodeHolder
import app.tint.TintCompat
import app.tint.TintHelper
import app.tint.TintList
import app.timing.Throttle
import app.ui.common.UiHelpers
import app.util.Builder
import app.util.IntArrays
import app.version.SemanticVersion
import input.pointer.PointerInputChange
import input.pointer.PointerInputEvent
import input.pointer.PointerType
import jalderel.pager.NativeBridge
import jalderel.pager.PagerRegistry
import serialization.ElevationSet
import serialization.TypeDescriptor

/** Holds the state of one of several small helpers; [kind] tells which one. */
class Holder {

    /**
     * Meaning depends on kind: the running item count for interval lists, the lowest loggable
     * level for tags, the status code, the view id, the first index of a key range, or the pointer
     * event id.
     */
    var number: Int = 0

    /**
     * Main object per kind, for example the interval list, the tag, the reason phrase, the pager
     * id, the ImageView, the key map, the pointer map, the route or the IntArray.
     */
    var holder: Any? = null

    /**
     * Secondary object per kind, such as the argument prefix, the protocol, the cached last found
     * interval, the tint list or the key array.
     */
    var payload: Any? = null

    internal val kind: Int

    constructor(kind: Int) {
        this.kind = kind
        // Kind 7 starts with a 16-slot IntArray, which ensureCapacity grows later. Every other
        // kind given here starts an interval list with 16 slots.
        if (kind == 7) {
            holder = IntArray(16)
            payload = Builder()
        } else {
            holder = Observer<Interval>(arrayOfNulls(16))
        }
    }

    /**
     * Only the kind is set; number stays 0 and holder and payload stay null, so any method that
     * casts them to a non-null type fails.
     */
    constructor(kind: Int, router: Boolean) {
        this.kind = kind
    }

    constructor(tag: String, args: Array<String>) {
        kind = 0
        // Builds a prefix such as "[x,y] " from args ["x", "y"]. The length check puts a comma
        // before every argument except the first, and no args give an empty prefix.
        val args1 = if (args.isNotEmpty()) {
            val sb = StringBuilder()
            sb.append('[')
            var j = 0
            while (j < args.size) {
                val arg = args[j]
                j++
                if (sb.length > 1) sb.append(",")
                sb.append(arg)
            }
            sb.append("] ").toString()
        } else {
            ""
        }

        payload = args1
        holder = tag

        val tagLength: Int = tag.length
        // Tags longer than 23 characters are rejected with IllegalArgumentException before any
        // level is probed.
        require(tagLength <= 23) {
            String.format(
                "tag \"%s\" is longer than the %d character maximum",
                tag,
                23
            )
        }
        // Lowest level loggable for this tag, or ASSERT + 1 if none is.
        var requestedLevel = Log.VERBOSE
        // Tries each level from VERBOSE up to ASSERT and stops at the first one Log.isLoggable
        // accepts for the tag.
        while (requestedLevel <= Log.ASSERT && !Log.isLoggable(
                holder as String?,
                requestedLevel
            )
        ) {
            ++requestedLevel
        }
        // Callers can compare a level against number to decide whether to log; a value of ASSERT +
        // 1 blocks every level.
        number = requestedLevel
    }

    /**
     * Holds a status line: the protocol [contentType], the [statusCode] and the reason
     * phrase [body].
     */
    constructor(contentType: Protocol, statusCode: Int, body: String) {
        kind = 9
        payload = contentType
        number = statusCode
        holder = body
    }

    /**
     * Creates view [viewId] named [viewName] in pager [pagerId] through the native bridge.
     *
     * @param pagerId Pager ID
     * @param viewId View ID
     * @param viewName View name to create
     */
    constructor(pagerId: String, viewId: Int, viewName: String) {
        kind = 3
        holder = pagerId
        number = viewId
        payload = Frame.ZERO

        // The view is created natively as soon as the Holder is built, so construction has a side
        // effect and needs a valid pager id.
        NativeBridge.callNativeWithDefaults(1, pagerId, viewId, viewName)
    }

    constructor(imageView: ImageView) {
        kind = 4
        number = 0
        holder = imageView
    }

    constructor(nearestRange: SemanticVersion, intervalContent: ComposeUtils) {
        kind = 6
        val ctx: Holder = intervalContent.runtimeContext

        val first = nearestRange.first
        if (first < 0) {
            error("negative nearestRange.first")
        }

        // The range is clamped to the last valid index of the context list. For example, range
        // 5..20 with a context count of 10 gives lastInclusive 9 and 5 keys.
        val lastInclusive = nearestRange.last.coerceAtMost(ctx.number - 1)
        if (lastInclusive < first) {
            // If the clamped range is empty, the holder gets an empty map and an empty key array,
            // so getValue returns null and indexOfKey returns -1.
            holder = EmptyMaps.EMPTY
            payload = arrayOfNulls<Any>(0)
            this.number = 0
            return
        }

        val size = lastInclusive - first + 1
        val keys = arrayOfNulls<Any>(size)
        payload = keys
        // number keeps the first index, so getValue can turn an absolute index into an offset in
        // keys.
        number = first

        val map = ObjectIntMap<Any?>(keys.size)
        // The key map, the range bounds and this Holder are passed to ApplyCardData, which is
        // invoked once per overlapping interval below.
        val c = ApplyCardData(first, lastInclusive, map, this)

        ctx.checkIndex(first)
        ctx.checkIndex(lastInclusive)
        if (!(lastInclusive >= first)) {
            val msg = "toIndex ($lastInclusive) should be not smaller than fromIndex ($first)"
            throw IllegalArgumentException(msg.toString())
        }

        // Visit every interval that overlaps [first, lastInclusive].
        val intervals2 = ctx.holder as Observer<Interval>
        // Starts at the interval that binarySearchIndex returns for first, then adds each
        // interval's size to c2. For example, intervals at 0 (size 4) and 4 (size 6) with range
        // 5..9 visit only the second interval, because 4 + 6 = 10 exceeds 9.
        var interval = UiHelpers.binarySearchIndex(first, intervals2)
        var c2 = (intervals2.intervals[interval] as Interval).start
        while (c2 <= lastInclusive) {
            val i = intervals2.intervals[interval] as Interval
            c.invoke(i)
            val stop = i.size
            c2 += stop
            ++interval
        }

        holder = map
    }

    constructor(events: LongObjectMap, pointerInputEvent: PointerInputEvent) {
        kind = 2
        // Keeps the event id in number and the pointer map in holder, which hasPointerType looks
        // up.
        number = pointerInputEvent.id

        holder = events

        val pressedChange = pointerInputEvent.pressed
        payload = pressedChange
    }

    constructor(pendingRoute: PendingRoute) {
        this.kind = 1
        val handler = MultiRoleAdapter(3, this)
        // Wraps an adapter that refers back to this Holder in a throttle created with 150.
        payload = Throttle.create(150, handler)
        holder = pendingRoute
    }

    override fun toString(): String {
        return when (kind) {
            8 -> buildJsonPath()

            9 -> {
                val sb = StringBuilder()
                // Any protocol other than HTTP_1_0 is written as HTTP/1.1, so a status of 200 with
                // phrase OK gives "HTTP/1.1 200 OK".
                if (payload === Protocol.HTTP_1_0) {
                    sb.append("HTTP/1.0")
                } else {
                    sb.append("HTTP/1.1")
                }

                sb.append(' ').append(number).append(' ').append(holder as String).toString()
            }

            else -> super.toString()
        }
    }

    internal fun addInterval(size: Int, content: ItemContent) {
        if (size < 0) {
            val message = "size should be >=0, but was $size"
            throw IllegalArgumentException(message.toString())
        }

        // Zero-size intervals are skipped, so no interval is ever empty. Negative sizes throw
        // above.
        if (size == 0) return
        // The new interval starts at the current total. With number 10 and size 3, it starts at 10
        // and number becomes 13.
        val interval = Interval(this.number, size, content)
        this.number += size
        (holder as Observer<Interval>).add(interval)
    }

    internal fun applyTint() {
        val imageView = holder as ImageView
        var drawable: Drawable? = imageView.drawable

        if (drawable != null) {
            // The result of unwrap is not used; the tint is applied to the drawable the view
            // holds.
            NodeHolder.unwrap(drawable)
        }

        if (drawable != null) {
            val payload1 = payload as TintList?
            if (payload1 != null) {
                TintCompat.applyTint(drawable, payload1, imageView.drawableState)
            }
        }
    }

    /**
     * Sends [eventName] and [params] for this pager and view through the native bridge.
     * @param eventName an event name to be reported
     * @param params an optional parameter
     */
    internal fun logEvent(
        eventName: String?,
        params: String? = null,
    ) {
        val registryValue = PageRegistry.value
        val pagerId = holder as String
        PagerRegistry.findPager(pagerId)
        NativeBridge.callNativeWithDefaults(7, pagerId, number, eventName, params, null)
    }

    /**
     * number is the total item count here, so the valid indices are 0 until number.
     */
    internal fun checkIndex(index: Int) {
        if ((index < 0) || index >= number) {
            throw IndexOutOfBoundsException("Index $index, size $number")
        }
    }

    internal fun ensureCapacity(newIndex: Int, size: Int) {
        // Requests above 131072 throw before the array is touched.
        if (newIndex > 131072) {
            val message =
                "Requested item capacity $newIndex is larger than max supported: 131072!"
            throw IllegalArgumentException(message.toString())
        }

        val array = holder as IntArray
        val elements: Int = array.size
        if (elements < newIndex) {
            var newSize: Int = elements
            // Doubles the size until it reaches newIndex. For example, 16 with newIndex 40 grows
            // to 32, then to 64.
            while (newSize < newIndex) {
                newSize *= 2
            }

            val array2 = holder as IntArray
            val newArray = IntArray(newSize)
            IntArrays.copyRange(size, 0, 12, array2, newArray)
            this.holder = newArray
        }
    }

    internal fun findInterval(index: Int): Interval {
        checkIndex(index)

        // Try last hit interval first
        val lastHit = payload as Interval?
        if ((lastHit != null) && (lastHit.size + lastHit.start > index) && (lastHit.start <= index)) {
            return lastHit
        }

        // Find and cache the interval
        val intervals = holder as Observer<Interval>
        val found = intervals.intervals[UiHelpers.binarySearchIndex(index, intervals)] as Interval
        this.payload = found
        return found
    }

    internal fun indexOfKey(key: Any): Int {
        val map = holder as ObjectIntMap<Any?>
        val index = map.indexOf(key)
        // Returns the index stored for the key in the map, or -1 when the key is absent.
        return if (index >= 0) map.values[(index)] else -1
    }

    internal fun getValue(index: Int): Any? {
        // Converts an absolute index into an offset in keys. Indices before the first index or
        // past the end return null.
        val dataIndex = index - number
        if (dataIndex >= 0) {
            val keys = payload as Array<Any?>
            if (dataIndex < keys.size) {
                return keys[dataIndex]
            }
        }
        return null
    }

    internal fun buildJsonPath(): String {
        val sb = StringBuilder("$")
        // Walks entries 0 through number inclusive, so number holds the index of the deepest path
        // element.
        val iCntr = number + 1

        for (i in 0..< iCntr) {
            val elementName = (holder as Array<Any?>)[i]
            if (elementName is TypeDescriptor) {
                val serialDescriptor = elementName as TypeDescriptor
                // List entries add "[i]" unless the stored index is -1. Other descriptors add
                // ".name" when the index is 0 or more. Plain keys add "['key']", and Absent adds
                // nothing. For example, an object entry naming "user" followed by list index 2
                // gives "$.user[2]".
                if (serialDescriptor.kind() == ElevationSet.LIST) {
                    if ((payload as IntArray)[i] != -1) {
                        sb.append("[")
                        sb.append((payload as IntArray)[i])
                        sb.append("]")
                    }
                } else {
                    val elementIndex = (payload as IntArray)[i]
                    if (elementIndex >= 0) {
                        sb.append(".")
                        val elIndex = (payload as IntArray)[i]
                        sb.append(serialDescriptor.elementName(elIndex))
                    }
                }
            } else if (elementName !== Absent) {
                sb.append("['")
                sb.append(elementName)
                sb.append("']")
            }
        }

        return sb.toString()
    }

    /**
     * Checks if the pointer with the specified ID has pointer type 2.
     *
     * @param pointerId The ID of the pointer to check
     * @return True if the pointer exists and its type is 2, false otherwise
     */
    internal fun hasPointerType(pointerId: Long): Boolean {
        // A pointer id that is missing from the map gives null and so false.
        val pointer = (holder as LongObjectMap)[pointerId] as PointerInputChange?
        val type = if (pointer != null) PointerType(pointer.type) else null
        return type != null && type.value == 2
    }

    internal fun loadImageAttributes(attrs: AttributeSet?, defStyle: Int) {
        val view = holder as ImageView
        val attrsArray = StyledAttributes.obtainStyledAttributes(
            view.context,
            attrs,
            StyleableAttrs.frameAttrs,
            defStyle,
        )
        val typedArray = attrsArray.typedArray as TypedArray
        // The tint helper reads its attributes before the drawable is resolved below.
        TintHelper.loadFromAttributes(
            view,
            view.context,
            StyleableAttrs.frameAttrs,
            attrs,
            typedArray,
            defStyle,
        )

        // Start from the drawable the view already has.
        var img: Drawable? = try {
            view.drawable
        } catch (e: Throwable) {
            // The typed array is recycled on this early failure path too, because the finally
            // block below does not cover this read.
            attrsArray.recycle()
            throw e
        }

        val arr = attrsArray.typedArray as TypedArray
        try {
            // Load the drawable from attribute index 1 if none is set yet.
            if (img == null) {
                // A drawable comes from attribute index 1 only when the view has none; -1 marks
                // the attribute as unset.
                val resId: Int = arr.getResourceId(
                    1,
                    -1,
                )
                if (resId != -1) {
                    img = ApiRequests.loadDrawable(view.context, resId)
                    if (img != null) {
                        view.setImageDrawable(img)
                    }
                }
            }

            if (img != null) {
                NodeHolder.unwrap(img)
            }

            // Apply the image tint list and mode if they are set.
            if (arr.hasValue(
                    2,
                )
            ) {
                view.imageTintList = attrsArray.getColorStateList(
                    2,
                )
            }

            if (arr.hasValue(
                    3,
                )
            ) {
                // The stored int is turned into a tint mode, with -1 used when the value cannot be
                // read.
                view.imageTintMode = NodeHolder.parseTintMode(
                    arr.getInt(
                        3,
                        -1,
                    ),
                    null,
                )
            }
        } finally {
            // Recycling in finally releases the typed array even if loading or tinting throws.
            attrsArray.recycle()
        }
    }

    internal fun logCustomEvent(data: Int, eventName: String) {
        // Sets a property for this pager and view, with data passed as the last argument.
        NativeBridge.setProperty(holder as String, number, eventName, 1, 1, data)
    }

    fun logInstanceEnd() {
        // Sends the end-of-instance call for this pager and view id.
        NativeBridge.callNativeWithDefaults(12, holder as String, this.number)
    }
}
