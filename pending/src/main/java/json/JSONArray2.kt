/*
 * Holds JSON array values, built empty, from a given list, or by parsing text whose parsed result
 * must itself be a JSONArray2. Output goes through writeTo, which streams each value in order
 * between brackets into an ApiCall writer, and toString renders that way.
 */
package json

import io.sentry.android.core.X_2
import writer.ApiCall

class JSONArray2 {
    val values: ArrayList<Any?>

    @Throws(JSONException2::class)
    constructor(json: String) : this(parseArray(json))

    constructor() : this(ArrayList())

    /**
     * Keeps the given list itself, not a copy, so later changes through either reference are
     * shared.
     */
    constructor(values: ArrayList<Any?>) {
        this.values = values
    }

    fun add(o: Any?) {
        values.add(o)
    }

    @Throws(JSONException2::class)
    fun writeTo(writer: ApiCall) {
        writer.start(Layout.EMPTY_ARRAY, "[")
        for (value in values) {
            if (value == null) {
                writer.writeValue(null)
            } else {
                writer.writeValue(value)
            }
        }
        writer.end(Layout.EMPTY_ARRAY, Layout.NONEMPTY_ARRAY, "]")
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode follow the list contents in order, so [1,2] equals [1,2] but not
        // [2,1].
        return other is JSONArray2 && other.values == values
    }

    override fun hashCode(): Int {
        return values.hashCode()
    }

    override fun toString(): String {
        try {
            val writer = ApiCall(29)
            this.writeTo(writer)
            return writer.toString()
        } catch (ignored: JSONException2) {
            return "[]"
        }
    }

    companion object {
        // Parses the text (without a leading byte order mark) and takes the values of the resulting array.
        @Throws(JSONException2::class)
        private fun parseArray(json: String): ArrayList<Any?> {
            val reader = X_2()
            reader.a_3 = json
            var stripped = json
            if (stripped.startsWith("\ufeff")) {
                reader.a_3 = stripped.substring(1)
            }
            val parsed = reader.b()
            // A null result and any non-array result are both rejected with JSONException2, and
            // only an array's own list is returned.
            if (parsed !is JSONArray2) {
                if (parsed == null) {
                    throw JSONException2("Value is null.")
                }
                throw JSONException2(
                    "Value " + parsed + " of type " + parsed::class.simpleName + " cannot be converted to JSONArray",
                )
            } else {
                return parsed.values
            }
        }
    }
}
