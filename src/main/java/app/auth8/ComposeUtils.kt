package app.auth8

/** Checks and clean-up of PIN input. */
object ComposeUtils {
    /** Exactly six ASCII digits. */
    fun isSixDigits(value: String): Boolean = value.length == 6 && value.all { it in '0'..'9' }

    /** The ASCII digits of [value], at most six. */
    fun extractDigits(value: String): String = value.filter { it in '0'..'9' }.take(6)
}
