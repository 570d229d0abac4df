package util

/** The e-mail check of the account forms: any text with an '@'. */
fun String.isEmailLike(): Boolean = contains("@")

/** The password rule: 8 to 20 characters with at least one letter and one digit. */
fun String.isValidPassword(): Boolean = length in 8..20 && any { it.isLetter() } && any { it.isDigit() }

/** An e-mail code: exactly six digits. */
fun String.isSixDigitCode(): Boolean = length == 6 && all { it.isDigit() }

/** Whole seconds from [startMillis] to [endMillis], rounded up and never negative. */
fun toRemainingSeconds(endMillis: Long, startMillis: Long): Int =
    ((endMillis - startMillis + 999L) / 1000L).coerceAtLeast(0L).toInt()

/** The same checks, called on the holder. */
object ComposeUtils {
    fun toRemainingSeconds(endMillis: Long, startMillis: Long): Int = util.toRemainingSeconds(endMillis, startMillis)

    fun isSixDigitCode(code: String): Boolean = code.isSixDigitCode()
}
