/*
 * Holds a date string, and toString prints it as Absolute(date=...).
 */
package app.time

data class AbsoluteDate(val date: String) {
    override fun toString(): String = "Absolute(date=$date)"
}
