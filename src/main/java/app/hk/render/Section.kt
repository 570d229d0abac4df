/*
 * A named map of values kept in insertion order, with value equality: two sections are equal when
 * both name and map contents match, and hashCode combines those two fields in the same order.
 */
package app.hk.render

import java.util.LinkedHashMap

class Section(val name: String) {
    val values: MutableMap<Any?, Any?> = LinkedHashMap<Any?, Any?>()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Section) {
            return false
        }
        if (name != other.name) {
            return false
        }
        // Map equality compares entries, not insertion order, so maps holding the same pairs in
        // different orders are equal.
        if (values != other.values) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return (0 * 31 + name.hashCode()) * 31 + values.hashCode()
    }

    override fun toString(): String {
        return "Section(name=" + name + ", values=" + values + ")"
    }
}
