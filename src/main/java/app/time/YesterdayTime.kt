/*
 * Holds an hour-minute string, and toString prints it as Yesterday(hhmm=...).
 */
package app.time

data class YesterdayTime(val hhmm: String) {
    override fun toString(): String = "Yesterday(hhmm=$hhmm)"
}
