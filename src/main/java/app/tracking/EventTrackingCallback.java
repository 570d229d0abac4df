/*
 * Callback receiving a tracked event's name, type and three property maps.
 */
package app.tracking;

import java.util.Map;

public interface EventTrackingCallback {
    void onEventTracked(String eventName, String eventType, Map baseProperties, Map superProperties, Map userProperties);
}
