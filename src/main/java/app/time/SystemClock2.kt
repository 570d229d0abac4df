/*
 * Reads the current UTC time as epoch milliseconds. If the instant cannot fit in a Long, it is
 * clamped to Long.MAX_VALUE or Long.MIN_VALUE.
 */
package app.time

import java.time.Clock
import java.time.Instant

class SystemClock2 {
    fun currentEpochMillis(): Long {
        val instant = Clock.systemUTC().instant()
        return try {
            instant.toEpochMilli()
        } catch (e: ArithmeticException) {
            // Clamp to Long range when out-of-range
            if (instant.isAfter(Instant.EPOCH)) Long.MAX_VALUE else Long.MIN_VALUE
        }
    }
}
