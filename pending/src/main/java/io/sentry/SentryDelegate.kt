/*
 * Wraps a single delegate object whose type is fixed by the integer kind, and implements several
 * unrelated interfaces by casting that delegate to whatever type each method needs. Each
 * constructor picks the kind and builds or stores the delegate, and later calls must match it.
 * Groups of methods that share the same kind work on the same state: multi-value map edits over an
 * m.t_2, idle-connection eviction over a t9.k_2, and view-model creation from an initializer
 * array. Stack traces become frames marked in-app from the include and exclude prefixes in
 * SentryOptions, and static helpers parse numbers, byte sizes and durations.
 */
package io.sentry

import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import java.io.File
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Any method used on an instance whose kind holds a different delegate type fails with
 * ClassCastException, so the kind chosen at construction decides which members may be called.
 */
class SentryDelegate(val kind: Int, var delegate: Any?) :
    E1_2, io.sentry.featureflags.b_2, i.l_2, j3.j_2, androidx.lifecycle.P_2, Cloneable {
    /**
     * Kind 12: core size 0, unbounded maximum and a SynchronousQueue hand each task straight to a
     * thread, starting a new one when none is idle; idle threads end after 60 seconds.
     */
    constructor(threadFactory: q9.a_2) : this(
        12,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    )

    /**
     * Kinds without a branch keep a null delegate until something assigns it, as getOrCreate does.
     */
    constructor(kind: Int) : this(kind, null) {
        delegate = when (kind) {
            3 -> io.sentry.util.a_2()
            8 -> ConcurrentHashMap<Any, Any>(16)
            10 -> t9.k_2(s9.d_2.h)
            11 -> {
                m.y_2.a
                m.t_2()
            }
            else -> null
        }
    }


    /**
     * Kind 9 keeps the array that e() scans when asked for a class.
     */
    constructor(creators: Array<p0.c_2>) : this(9, creators)


    /**
     * Returns a new empty kind-3 instance, so nothing held by this delegate carries over.
     */
    override fun clone_2(): io.sentry.featureflags.b_2 = SentryDelegate(3)

    // Only the buffer kind can be cloned; every other kind is not cloneable.
    public override fun clone(): Any = when (kind) {
        3 -> SentryDelegate(3)
        else -> throw CloneNotSupportedException(javaClass.name)
    }

    /**
     * Every method below that casts to l3.x_2 needs an instance built through the primary
     * constructor with that delegate.
     */
    override suspend fun k(h1: j3.h) {
        (delegate as l3.x_2).c(
            app.ui5.M_2.Default,
            h1
        )
    }

    override fun f(): Int {
        return (delegate as l3.x_2).f
    }

    override fun q3.d_2.x(size: Int) {
        val tag = 0f / (delegate as l3.x_2).m()
        (delegate as l3.x_2).d(tag * (delegate as l3.x_2).m() +(delegate as l3.x_2).c.r(size))
    }

    override fun v(): Int {
       return (delegate as l3.x_2).e_2
    }

    /**
     * List.last() throws NoSuchElementException when the list is empty.
     */
    override fun p(): Int {
       return (((delegate as l3.x_2).j().b as List<*>).last() as l3.f_2).a
    }

    /**
     * Every initializer is checked, and any match on a is enough; with no match, require throws
     * IllegalArgumentException carrying the class name.
     */
    override fun e(modelClass: Class<*>, extras: p0.b_2): androidx.lifecycle.M_2 {
        val initializers = delegate as Array<p0.c_2>
        var result: androidx.lifecycle.M_2? = null

        for (counter in initializers) {
            if (counter.a == modelClass) {
                result = androidx.lifecycle.J_2()
            }
        }
        require(result != null) {
            "No initializer set for given class ${modelClass.name}"
        }
        return result
    }
    /**
     * A hit in the list returns that entry's stored l; only a miss falls through to the estimate
     * below.
     */
    override fun r(i1:Int):Float{
        val c=delegate as l3.x_2
        val b = c.j().b as List<*>
        for( i in 0 until  b.size){
            val h=b[i] as l3.f_2
            if (h.a==i1) return h.l
        }
        //off screen
        val f = (i1 - (c.d.c as o.e0_2).g()).toFloat()
        val l = c.l()
        return f * ((c.s.value as l3.q_2).d + l) - (c.d.d as o.d0_2).g() * c.m()
    }

    override fun a(): Int {
        return ((delegate as l3.x_2).k())
    }

    /**
     * Creates the io.sentry.protocol.c_2 lazily on first call and returns that same object
     * afterwards.
     */
    fun getOrCreate(): io.sentry.protocol.c_2 {
        if ((delegate as io.sentry.protocol.c_2?) == null) {
            delegate = io.sentry.protocol.c_2()
        }
        return delegate as io.sentry.protocol.c_2
    }

    override fun c(
        scopes: C1_2,
        options: SentryOptions
    ): V.e? {
        io.sentry.util.b_2.s("Scopes are required", scopes)
        io.sentry.util.b_2.s("SentryOptions is required", options)
        val dir = (delegate as io.sentry.android.core.q_2).i.cacheDirPath

        // Null is returned both when no path is set and when E1_2.l rejects it; either way the
        // error below is logged.
        if (dir != null && E1_2.l(dir, options.logger)) {
            return V.e(
                options.logger,
                dir,
                A_2(scopes, options.serializer, options.logger, options.flushTimeoutMillis, options.maxQueueSize),
                File(dir)
            )
        }

        options.logger.g(
            e2_2.ERROR,
            "No cache dir path is defined in options."
        )
        return null
    }

    /**
     * Closes all idle connections and cancels the cleanup queue when no connection is left.
     */
    fun evictAll() {
        val pool = delegate as t9.k_2
        val iterator = pool.d.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next() as t9.j_2
            // Holding the connection's lock keeps the check of p, the removal and the flag change
            // together; the socket is only collected here and closed after the lock is released.
            val socket: Socket? = synchronized(connection) {
                if (connection.p.isEmpty()) {
                    iterator.remove()
                    connection.j = true
                    connection.d!!
                } else {
                    null
                }
            }
            if (socket != null) {
                q9.b_2.e(socket)
            }
        }
        // Checked after the loop, so connections still in use keep the pool's queue running.
        if (pool.d.isEmpty()) {
            pool.b.a()
        }
    }

    override fun clear() {
        val r = (delegate as io.sentry.util.a_2)
        r.c()
        r.close()
    }

    /**
     * Same shutdown as clear(), then always returns null.
     */
    override fun i(): io.sentry.protocol.j_2? {
        val r = (delegate as io.sentry.util.a_2)
        r.c()
        r.close()
        return null
    }

    override fun g(menu: i.n_2, item: MenuItem): Boolean {
        val terminate = (delegate as ActionMenuView).G

        if (terminate != null) {
            // CopyOnWriteArrayList iterates a snapshot, so changes made while looping don't throw;
            // the first entry whose check returns true ends the loop with true.
            for (k in ((terminate as h3.d_2).h as Toolbar).N.j_3 as CopyOnWriteArrayList<androidx.fragment.app.v_2>)
                if (k.a.o()) return true
        }
        return false
    }

    override fun h(menu: i.n_2) {
        val x =
            (delegate as ActionMenuView).B

        if (x != null) x.h(menu)

    }

    /**
     * A missing descriptor gives null, the same as a missing key inside its map.
     */
    fun get(descriptor: j9.g_2, key: n9.r_2?): Any? {
        val map = (delegate as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any?, Any?>?
        return map?.get(key)
    }

    /**
     * Adds a value to given key.
     * If the value already exists, makes set of values.
     *
     * @param key of value
     * @param value new value
     */
    fun add(key: Any?, value: Any?) {
        val map = (delegate as m.t_2)
        // A negative index means the key is absent; its inverse is the slot to fill, for example
        // -5 maps to slot 4.
        val index = map.d(key)
        val inserting = index < 0
        val result = if (inserting) null else map.c[index]
        // One value stays bare; a second distinct instance turns it into a new m.w_2 that receives
        // both through a(), and adding the same instance again changes nothing.
        val retVal = if (result != null) {
            if (result is m.w_2) {
                result.a(value)
                result
            } else if (result !== value) {
                val valuesSet = m.w_2()
                valuesSet.a(result)
                valuesSet.a(value)
                valuesSet
            } else {
                result
            }
        } else {
            value
        }
        if (inserting) {
            map.b[index.inv()] = key
            map.c[index.inv()] = retVal
        } else {
            map.c[index] = retVal
        }
    }

    /**
     * Removes given scope from all values.
     * Keys whose values become empty are removed.
     *
     * @param scope to be removed
     */
    fun removeScope(scope: Any?) {
        val map = (delegate as m.t_2)
        val metadata = map.a
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // a group of 8 metadata bytes; skip it when none of its slots is full
                if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 for every group before the last and 7 for the last: at i ==
                    // lastIndex, inv(0) is -1 and -1 ushr 31 is 1.
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        // Each byte of the long describes one slot; a byte below 128 marks a
                        // filled slot, and the shift at the end of the loop moves to the next
                        // byte.
                        if ((slot and 0xffL) < 128L) {
                            val index = (i shl 3) + j
                            val key = map.b[index]
                            val value = map.c[index]
                            val removed: Boolean
                            // A shared m.w_2 loses the scope first and is removed only once g()
                            // reports it empty; a bare value is removed only on identity with
                            // scope.
                            if (value is m.w_2) {
                                value.j(scope)
                                removed = value.g()
                            } else {
                                removed = value === scope
                            }
                            if (removed) {
                                map.h(index)
                            }
                        }
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        return
                    }
                }
                if (i == lastIndex) {
                    return
                }
                i++
            }
        }
    }

    /**
     * Removes given value from collection associated with given key.
     * If value is empty after removal, removes the set.
     *
     * @param key of value
     * @param value to be removed
     *
     * @return true if value is removed or false otherwise.
     */
    fun remove(key: Any?, value: Any?): Boolean {
        val map =(delegate as m.t_2)
        // An absent key returns false without touching the map.
        val result = map.e(key) ?: return false

        if (result is m.w_2) {
            val removed = result.j(value)
            if (removed && result.g()) {
                map.g(key)
            }
            return removed
        }
        // A bare value is matched with equals here, whereas add uses identity.
        if (result == value) {
            map.g(key)
            return true
        }
        return false
    }

    fun toSentryFrames(
        stackTrace: Array<StackTraceElement?>?,
        keepOriginalOrder: Boolean
    ): ArrayList<io.sentry.protocol.A_2>? {
        if (stackTrace == null || stackTrace.isEmpty()) return null
        val frames = ArrayList<io.sentry.protocol.A_2>()
        val length = stackTrace.size
        for (i in 0 until length) {
            // Null elements are skipped and produce no frame.
            val stackTraceElement = stackTrace.get(i) ?: continue

            // Skipping our own frames.
            val className = stackTraceElement.className
            // Own frames are dropped only when keepOriginalOrder is false; with true, every
            // non-null element becomes a frame.
            if (!keepOriginalOrder && className.startsWith("io.sentry.") && !className.startsWith(
                    "io.sentry.samples."
                ) && !className.startsWith("io.sentry.mobile.")
            ) continue
            val frame = io.sentry.protocol.A_2()
            frame.r = isInApp(
                className,
                (delegate as SentryOptions).inAppIncludes,
                (delegate as SentryOptions).inAppExcludes
            )
            frame.m = className
            frame.l = stackTraceElement.methodName
            frame.k = stackTraceElement.fileName
            val lineno = stackTraceElement.lineNumber
            // Negative line numbers, which StackTraceElement uses when the line is unknown or
            // native, leave n unset.
            if (lineno >= 0) frame.n = lineno
            frame.t = stackTraceElement.isNativeMethod
            frames.add(frame)
            // The cap applies after filtering, so at most 100 frames are returned.
            if (frames.size >= 100) break
        }

        // we need to reverse frames, cause java stack trace has crashed method at the beginning and the sentry has at the end
        frames.reverse()
        return frames
    }

    companion object {
        /**
         * Includes win over excludes: "com.app.Foo" with include "com.app" is true even if also
         * excluded; a name matching neither list gives null, and a null or empty name gives true.
         */
        @JvmStatic
        fun isInApp(className: String?, inAppIncludes: List<String>, inAppExcludes: List<String>): Boolean? {
            if (className != null && className.isNotEmpty()) {
                for (include in inAppIncludes) {
                    if (className.startsWith(include)) {
                        return true
                    }
                }
                for (exclude in inAppExcludes) {
                    if (className.startsWith(exclude)) {
                        return false
                    }
                }
                return null
            }
            return true
        }

        /**
         * Surrounding whitespace is trimmed first; any other non-number gives null.
         */
        @JvmStatic
        fun parseLongOrNull(value: String): Long? {
            return try {
                value.trim().toLong()
            } catch (e: NumberFormatException) {
                null
            }
        }

        /**
         * Parses a size with a GB, MB, KB or B suffix into bytes.
         */
        @JvmStatic
        fun parseByteSize(value: String): Long? {
            val trimmed = value.trim()
            try {
                // MB and GB must be tried before the bare B suffix; otherwise "2MB" would reach
                // the B branch and fail on "2M". Example: "2MB" gives 2 × 1048576 = 2097152.
                if (trimmed.endsWith("GB")) {
                    return trimmed.substring(0, trimmed.length - 2).toLong() * 1073741824L
                }
                if (trimmed.endsWith("MB")) {
                    return trimmed.substring(0, trimmed.length - 2).toLong() * 1048576L
                }
                if (trimmed.endsWith("KB")) {
                    return trimmed.substring(0, trimmed.length - 2).toLong() * 1024L
                }
                // Whitespace between the number and the unit, as in "10 KB", makes toLong fail and
                // the result null.
                if (trimmed.endsWith("B")) {
                    return trimmed.substring(0, trimmed.length - 1).toLong()
                }
            } catch (e: NumberFormatException) {
            }
            return null
        }

        /**
         * Parses a duration with a ms, ns, us or s suffix into milliseconds.
         */
        @JvmStatic
        fun parseDurationMillis(value: String): Double? {
            val trimmed = value.trim()
            try {
                // A bare "0" is the only unitless value accepted.
                if (trimmed == "0") {
                    return 0.0
                }
                if (trimmed.endsWith("ms")) {
                    return trimmed.substring(0, trimmed.length - 2).toDouble()
                }
                if (trimmed.endsWith("ns")) {
                    return trimmed.substring(0, trimmed.length - 2).toDouble() / 1E06
                }
                if (trimmed.endsWith("us")) {
                    return trimmed.substring(0, trimmed.length - 2).toDouble() / 1000.0
                }
                // Checked last because "ms", "ns" and "us" also end in s; "1.5s" gives 1500.0 and
                // "250us" gives 0.25.
                if (trimmed.endsWith("s")) {
                    return trimmed.substring(0, trimmed.length - 1).toDouble() * 1000.0
                }
            } catch (e: NumberFormatException) {
            }
            return null
        }
    }
}
