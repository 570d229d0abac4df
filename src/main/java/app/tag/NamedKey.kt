/*
 * A key compared by its string value; toString returns that bare value without the data-class
 * wrapper.
 */
package app.tag

data class NamedKey(val value: String) {
    override fun toString(): String = value
}
