/*
 * Stand-in for the page framework's JSON object (the framework is not served by any registry): an
 * ordered map of values that reads and writes JSON text through org.json. Only the members that the
 * app calls are here.
 */
package json

import org.json.JSONArray
import org.json.JSONObject

class JsonBuilder() {
    /** The values by key, in insertion order; a nested object is a [JsonBuilder]. */
    val values: LinkedHashMap<String, Any?> = LinkedHashMap()

    constructor(text: String) : this() {
        val parsed = JSONObject(text.ifBlank { "{}" })
        for (key in parsed.keys()) {
            values[key] = fromJson(parsed.opt(key))
        }
    }

    fun put(key: String, value: Any?) {
        values[key] = value
    }

    fun putString(key: String, value: String?) {
        values[key] = value
    }

    /** The value comes first, the key second. */
    fun putInt(value: Int, key: String) {
        values[key] = value
    }

    fun getString(key: String, default: String): String = values[key]?.toString() ?: default

    fun getBoolean(key: String): Boolean = when (val v = values[key]) {
        is Boolean -> v
        is Number -> v.toInt() != 0
        is String -> v == "true" || v == "1"
        else -> false
    }

    /** The default comes first, the key second. */
    fun getInt(default: Int, key: String): Int = optInt(default, key)

    fun getLong(key: String, default: Long): Long = when (val v = values[key]) {
        is Number -> v.toLong()
        is String -> v.toLongOrNull() ?: default
        else -> default
    }

    fun optString(key: String, default: String): String = getString(key, default)

    /** The default comes first, the key second. */
    fun optInt(default: Int, key: String): Int = when (val v = values[key]) {
        is Number -> v.toInt()
        is String -> v.toIntOrNull() ?: default
        else -> default
    }

    fun optDouble(key: String, default: Double): Double = when (val v = values[key]) {
        is Number -> v.toDouble()
        is String -> v.toDoubleOrNull() ?: default
        else -> default
    }

    fun optJsonObject(key: String): JsonBuilder? = values[key] as? JsonBuilder

    fun toJSONObject(): JSONObject = toJson(this) as JSONObject

    override fun toString(): String = toJSONObject().toString()

    companion object {
        private fun fromJson(value: Any?): Any? = when (value) {
            is JSONObject -> JsonBuilder().also { b -> value.keys().forEach { b.values[it] = fromJson(value.opt(it)) } }
            is JSONArray -> (0 until value.length()).map { fromJson(value.opt(it)) }
            JSONObject.NULL -> null
            else -> value
        }

        private fun toJson(value: Any?): Any? = when (value) {
            is JsonBuilder -> JSONObject().also { o -> value.values.forEach { (k, v) -> o.put(k, toJson(v) ?: JSONObject.NULL) } }
            is Map<*, *> -> JSONObject().also { o -> value.forEach { (k, v) -> o.put(k.toString(), toJson(v) ?: JSONObject.NULL) } }
            is Collection<*> -> JSONArray().also { a -> value.forEach { a.put(toJson(it) ?: JSONObject.NULL) } }
            else -> value
        }
    }
}
