/*
 * Wraps a moment as epoch milliseconds and formats it as text in the system's current time zone.
 * The two instance formatters turn the instant into a LocalDateTime and join formatDate with
 * formatTime, and one of them also adds seconds. Each field is built by hand with zero padding
 * rather than a formatter pattern.
 */
package app.time;

import kotlin.text.StringsKt;

import kotlinx.datetime.ConvertersKt;
import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;


public final class AppTime {
    public final long epochMillis;

    public AppTime(long j) {
        this.epochMillis = j;
    }

    /**
     * Builds year-month-day from the Java form of the value, padding the year to 4 digits and the
     * month and day to 2. For example, year 987 becomes 0987 and month 3 becomes 03. Padding never
     * shortens a field, so a five-digit year stays five digits.
     */
    public static String formatDate(LocalDateTime dateTime) {
        java.time.LocalDateTime localDateTime = ConvertersKt.toJavaLocalDateTime(dateTime);
        return StringsKt.padStart(String.valueOf(localDateTime.getYear()), 4, '0') + "-" + StringsKt.padStart(String.valueOf(localDateTime.getMonthValue()), 2, '0') + "-" + StringsKt.padStart(String.valueOf(localDateTime.getDayOfMonth()), 2, '0');
    }

    /**
     * The zone comes from TimeZone.currentSystemDefault() on every call, so the same epochMillis can format differently if
     * that zone changes.
     */
    public static String formatDateTime(AppTime appTime) {
        TimeZone timeZone = TimeZone.Companion.currentSystemDefault();
        LocalDateTime dateTime = TimeZoneKt.toLocalDateTime(Instant.Companion.fromEpochMilliseconds(appTime.epochMillis), timeZone);
        return formatDate(dateTime) + " " + formatTime(dateTime);
    }

    /**
     * Same zone lookup as formatDateTime, plus the seconds field.
     */
    public static String formatDateTimeWithSeconds(AppTime appTime) {
        TimeZone timeZone = TimeZone.Companion.currentSystemDefault();
        LocalDateTime dateTime = TimeZoneKt.toLocalDateTime(Instant.Companion.fromEpochMilliseconds(appTime.epochMillis), timeZone);
        // Seconds are read from the kotlinx value and padded to two digits. For example, 9:05 with
        // 3 seconds ends in 09:05:03.
        return formatDate(dateTime) + " " + formatTime(dateTime) + ":" + StringsKt.padStart(String.valueOf(dateTime.getSecond()), 2, '0');
    }

    /**
     * Hours and minutes are each padded to two digits and seconds are left out, so 7:4 gives
     * 07:04.
     */
    public static String formatTime(LocalDateTime dateTime) {
        StringBuilder sb = new StringBuilder();
        java.time.LocalDateTime localDateTime = ConvertersKt.toJavaLocalDateTime(dateTime);
        sb.append(StringsKt.padStart(String.valueOf(localDateTime.getHour()), 2, '0'));
        sb.append(":");
        sb.append(StringsKt.padStart(String.valueOf(localDateTime.getMinute()), 2, '0'));
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Two values are equal only when their epochMillis match, which keeps equals consistent
        // with hashCode.
        return (obj instanceof AppTime) && this.epochMillis == ((AppTime) obj).epochMillis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.epochMillis);
    }

    @Override
    public String toString() {
        return "AppTime(epochMillis=" + this.epochMillis + ')';
    }
}
