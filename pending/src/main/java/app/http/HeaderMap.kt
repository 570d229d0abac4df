/*
 * Keeps one value in `store`, and the constructor decides which kind: a map of names to value
 * lists, a deque, a `z_2` source, a JSON text string or nothing. The map methods `add`, `set`,
 * `get`, `h`, `e`, `a`, `names` and `clear` all route through `valueBucket`, which runs the
 * `checkName` hook. Values pass the `checkValue` hook before they are stored. Every cast of
 * `store` works only if the matching constructor was used.
 */
package app.http

import L0.p_2
import L0.q_2
import L0.v_2
import L0.z_2
import app.encoding.l_2
import app.encoding.m_2
import org.json.JSONObject
import x2.Writer2
import java.util.Collections

/**
 * 通用持有者:按构造方式在 [store] 中保存同名多值的映射、容量 20 的对象队列、文本或数据源。
 */
@Suppress("UNCHECKED_CAST")
abstract class HeaderMap : q_2, m_2 {

    @JvmField
    var store: Any? = null

    /**
     * Leaves `store` null, so every accessor that casts `store` needs it set later through the
     * public field.
     */
    constructor()

    constructor(kind: Int) {
        // Kind 6 gives the map that the name/value methods need, kind 5 gives a Kotlin
        // `ArrayDeque`, and any kind other than 4, 5 or 6 gives the capacity-20 deque that `offer`
        // uses.
        store = when (kind) {
            4 -> d8.c_2()
            5 -> ArrayDeque<Any?>()
            // `LinkedHashMap` keeps names in first-insertion order, so `names()` and `a()` iterate
            // in the order the names were first added.
            6 -> LinkedHashMap<String, MutableList<String>>()
            else -> java.util.ArrayDeque<I0.h>(20)
        }
    }

    constructor(source: z_2) {
        store = source
    }

    constructor(json: JSONObject) {
        store = json.optString("text", "")
    }

    override fun a(): Set<Map.Entry<String, List<String>>> =
        Collections.unmodifiableSet((store as Map<String, List<String>>).entries)

    /** 追加一个值(同名多值)。 */
    fun add(name: String, value: String) {
        // The value is checked before the bucket is looked up, so a throwing `checkValue` override
        // never creates an empty bucket for a new name.
        checkValue(value)
        valueBucket(name).add(value)
    }

    /** 把另一组值逐名追加到本容器。 */
    fun copyTo(source: l_2) {
        // Each name goes through `h`, so copied names and values meet the same checks as direct
        // additions.
        source.b { name: String, values: List<String> -> h(name, values) }
    }

    abstract fun writeTo(writer: Writer2)

    override fun e(name: String): List<String>? = (store as Map<String, List<String>>)[name]

    /** 清空全部条目。 */
    fun clear() {
        (store as MutableMap<String, MutableList<String>>).clear()
    }

    /** 某名下的值列表(首次访问时校验名称并创建)。 */
    fun valueBucket(name: String): MutableList<String> {
        val map = store as MutableMap<String, MutableList<String>>
        var list = map[name]
        // `checkName` runs only when a name is first seen, and before the map is written, so a
        // rejected name leaves the map unchanged.
        if (list == null) {
            list = ArrayList()
            checkName(name)
            map[name] = list
        }
        return list
    }

    override fun h(name: String, values: List<String>) {
        val bucket = valueBucket(name)
        // All values are checked before `addAll`, so one rejected value appends none of them. The
        // bucket may already exist empty, though.
        for (value in values) {
            checkValue(value)
        }
        bucket.addAll(values)
    }

    /** 某名下的首个值(无则 null)。 */
    operator fun get(name: String): String? = e(name)?.firstOrNull()

    abstract fun label(): String

    /** 文本模式:返回构造时读取的 "text" 字段。 */
    fun getText(): String = store as String

    /** 队列少于 20 个对象时放回该对象。 */
    fun offer(item: I0.h) {
        val queue = store as java.util.ArrayDeque<I0.h>
        // When 20 items are already queued, the item is dropped silently.
        if (queue.size < 20) {
            queue.offer(item)
        }
    }

    /** 覆盖:先清空该名下的值再写入单个值。 */
    operator fun set(name: String, value: String) {
        // Checking first means a rejected value leaves the old values in place, and clearing then
        // appending leaves exactly one value.
        checkValue(value)
        val bucket = valueBucket(name)
        bucket.clear()
        bucket += value
    }

    open fun checkName(name: String) {}

    override fun names(): Set<String> = (store as Map<String, List<String>>).keys

    open fun checkValue(value: String) {}

    override fun w(factory: v_2): p_2 = L0.c_2(2, store as z_2)
}
