package app.time;

import K8.m_2;

import X8.n_2;
import X8.v_2;
import X8.y_2;
import X8.z_2;

import java.time.LocalDateTime;

public final class AppTime {
    public final long epochMillis;

    public AppTime(long j) {
        this.epochMillis = j;
    }

    /**
     * The year gets width 4 and month and day width 2, each with '0' fill, and they are joined by
     * '-'.
     */
    public static String formatDate(v_2 dateTime) {
        LocalDateTime localDateTime = dateTime.h;
        return m_2.x0(String.valueOf(localDateTime.getYear()), 4, '0') + "-" + m_2.x0(String.valueOf(localDateTime.getMonthValue()), 2, '0') + "-" + m_2.x0(String.valueOf(localDateTime.getDayOfMonth()), 2, '0');
    }

    /**
     * The zone comes from y_2.a() on every call, so the same epochMillis can format differently if
     * that zone changes.
     */
    public static String formatDateTime(AppTime appTime) {
        z_2 timeZone = y_2.a();
        v_2 dateTime = x5.e.h0(n_2.a(appTime.epochMillis), timeZone);
        return formatDate(dateTime) + " " + formatTime(dateTime);
    }

    /**
     * Same as formatDateTime, plus ':' and the second at width 2 with '0' fill.
     */
    public static String formatDateTimeWithSeconds(AppTime appTime) {
        z_2 timeZone = y_2.a();
        v_2 dateTime = x5.e.h0(n_2.a(appTime.epochMillis), timeZone);
        return formatDate(dateTime) + " " + formatTime(dateTime) + ":" + m_2.x0(String.valueOf(dateTime.h.getSecond()), 2, '0');
    }

    /**
     * Hour and minute are each width 2 with '0' fill and are joined by ':'.
     */
    public static String formatTime(v_2 dateTime) {
        StringBuilder sb = new StringBuilder();
        LocalDateTime localDateTime = dateTime.h;
        sb.append(m_2.x0(String.valueOf(localDateTime.getHour()), 2, '0'));
        sb.append(":");
        sb.append(m_2.x0(String.valueOf(localDateTime.getMinute()), 2, '0'));
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal only when epochMillis matches, which keeps equals in line with
        // hashCode.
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
