/*
 * Declares two telemetry types, both constructed with 1L, and an array ALL holding them in
 * declaration order.
 */
package app.telemetry;

import app.common.TelemetryType;

public abstract class TelemetryConstants {
    public static final TelemetryType CLIENT_TELEMETRY = new TelemetryType("CLIENT_TELEMETRY", 1L);
    public static final TelemetryType CLIENT_NOTIFICATION_TELEMETRY = new TelemetryType("CLIENT_NOTIFICATION_TELEMETRY", 1L);
    public static final TelemetryType[] ALL = {CLIENT_TELEMETRY, CLIENT_NOTIFICATION_TELEMETRY};
}
