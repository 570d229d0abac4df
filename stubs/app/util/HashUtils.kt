/*
 * Stand-in for a holder of shared instruction sequences of the first commit (the shrinker outlined
 * them from many call sites under this name). Each member does what the sequence did; the members
 * are only those that the code in the build calls.
 */
package app.util

import com.posthog.internal.PostHogLogger

object HashUtils {
    /** Logs [prefix], the error and [suffix] as one line, as the SDK logs a failure. */
    @JvmStatic
    fun logError(prefix: String, error: Throwable, suffix: Char, logger: PostHogLogger) {
        logger.log(prefix + error + suffix)
    }

    /** Appends the last field's [value] and [close] to a toString text and returns it. */
    @JvmStatic
    fun appendField(text: StringBuilder, value: Long, close: Char): String = text.append(value).append(close).toString()

    /** Appends the last field's [value] and [close] to a toString text and returns it. */
    @JvmStatic
    fun appendIntAndClose(text: StringBuilder, value: Int, close: Char): String = text.append(value).append(close).toString()

    /** Appends [reason] and [tail] to a message and returns it. */
    @JvmStatic
    fun concat(text: StringBuilder, reason: String, tail: String): String = text.append(reason).append(tail).toString()

    /** One step of a data class's hashCode: (h + value.hashCode()) * m. */
    @JvmStatic
    fun mixHash(h: Int, value: Any?, m: Int): Int = (h + value.hashCode()) * m

    /** One step of an int field's hashCode: (h + value) * m. */
    @JvmStatic
    fun combineHash(value: Int, h: Int, m: Int): Int = (h + value) * m

    /** [appendIntAndClose] under the name IntTriple calls. */
    @JvmStatic
    fun appendTail(text: StringBuilder, value: Int, close: Char): String = appendIntAndClose(text, value, close)

    /** [appendIntAndClose] under the name Insets calls. */
    @JvmStatic
    fun appendAndClose(text: StringBuilder, value: Int, close: Char): String = appendIntAndClose(text, value, close)

    /** One step of a data class's hashCode over a Float field: (value.hashCode() + h) * m. */
    @JvmStatic
    fun combineHash(value: Float, h: Int, m: Int): Int = (value.hashCode() + h) * m
}
