/*
 * Holds one of four payloads picked by the constructor. In the cache form, put adds sizeOf of each
 * value to size, replaces any old entry for the key, and then trimToSize evicts from the least
 * recently used end until size is at most maxSize, passing each dropped value to entryRemoved. In
 * the trace form, the constructor stores start clocks and endTrace logs the time since then.
 */
package app.constants

import android.os.SystemClock
import bridge.AdapterRegistry
import io.sentry.android.core.anr.f_2
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

/**
 * The fields mean different things depending on the constructor: a sorted sample list with its
 * start and end time, a named trace with its wall and thread start time, an access-ordered cache
 * bounded by [maxSize], or a date with two timestamps.
 */
@Suppress("UNCHECKED_CAST")
open class LruCache {
    /**
     * Methods cast store to the type their constructor put there, so calling get or put on a trace
     * instance throws ClassCastException.
     */
    val store: Serializable

    val maxSize: Long

    var size: Long = 0

    constructor(list: List<f_2?>) {
        val list2 = ArrayList<f_2>(list.size)
        store = list2
        list.forEach {
            it?.let {
                list2.add(it)
            }
        }
        // After sorting, maxSize takes the first sample's i and size takes the last sample's i
        // plus 10000; samples with i of 500 and 2000 give 500 and 12000.
        list2.sort()
        if (list2.isNotEmpty()) {
            maxSize = list2[0].i
            size = list2[list2.size - 1].i + 10000L
        } else {
            maxSize = 0L
            size = 0L
        }
    }

    constructor(tag: String) {
        store = tag
        // endTrace subtracts these two start readings from fresh clock readings to get the wall
        // and thread costs.
        maxSize = SystemClock.elapsedRealtime()
        size = SystemClock.currentThreadTimeMillis()
        val msg = "--$tag start-- ${System.currentTimeMillis()}"
        AdapterRegistry.logAdapter?.d("JalderelRenderTracer", msg)
    }

    constructor(maxSize: Long) {
        // With access order on, each get or put moves the key to the tail, so the iterator in
        // trimToSize starts at the least recently used key.
        store = LinkedHashMap<Any?, Entry?>(100, 0.75f, true)
        this.maxSize = maxSize
    }

    constructor(maxSize: Long, size: Long, date: Date) {
        this.maxSize = maxSize
        this.size = size
        store = date
    }

    open fun endTrace() {
        val msg = "--${store as String} end-- wallCost: ${SystemClock.elapsedRealtime() - maxSize} ms, threadCost: ${SystemClock.currentThreadTimeMillis() - size} ms"
        AdapterRegistry.logAdapter?.d("JalderelRenderTracer", msg)
    }

    @Synchronized
    open operator fun get(key: Any?): Any? = (store as LinkedHashMap<Any?, Entry?>)[key]?.value

    @Synchronized
    open fun trimToSize(maxSize: Long) {
        // Each pass evicts the current head entry and subtracts its recorded size, so the loop
        // ends once the budget is met.
        while (size > maxSize) {
            val iterator = (store as LinkedHashMap<Any?, Entry?>).entries.iterator()
            val entry = iterator.next()
            val value = entry.value!!
            size -= value.size.toLong()
            val key = entry.key
            iterator.remove()
            entryRemoved(key, value.value)
        }
    }

    @Synchronized
    open fun put(key: Any?, value: Any?): Any? {
        val size = sizeOf(value)
        val size2 = size.toLong()

        return when {
            // A value at least as large as the whole budget is dropped at once and the key's old
            // entry stays; with the default sizeOf of 1 and maxSize 1, every put lands here.
            size2 >= this.maxSize -> {
                entryRemoved(key, value)
                null
            }

            else -> {
                // A null value adds nothing to size and is stored as a null entry.
                if (value != null) this.size += size2
                val removeValue = (store as LinkedHashMap<Any?, Entry?>).put(key, if (value == null) null else Entry(size, value))
                if (removeValue != null) {
                    this.size -= removeValue.size.toLong()

                    // The replaced value is reported only when it differs by equals from the new
                    // one.
                    if (removeValue.value != value) entryRemoved(key, removeValue.value)
                }
                // With maxSize 3 and three entries, putting a fourth key raises size to 4, and
                // this call evicts the eldest.
                trimToSize(this.maxSize)
                removeValue?.value
            }
        }
    }

    /**
     * The default counts entries; subclasses override it to weigh values differently.
     */
    open fun sizeOf(value: Any?): Int = 1

    open fun entryRemoved(key: Any?, value: Any?) {
    }
}
