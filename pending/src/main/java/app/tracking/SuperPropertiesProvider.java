/*
 * Builds the set of super properties that describe the app, OS, device and tracking library, and
 * flushes the session on request. Both methods read the shared Session and its current
 * SessionState, and act only when that state allows it. getSuperProperties pulls values from the
 * writer's device and library property maps. flushIfReady delegates to Session.flush when the
 * session is ready.
 */
package app.tracking;

import app.collections.MapConstants;

import app.lazy.LazyValue;

import app.writer.Writer2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SuperPropertiesProvider {
    public final Session session;

    public SuperPropertiesProvider(Session session) {
        this.session = session;
    }

    /**
     * Returns a new insertion-ordered map when the session is active and its state is valid with a
     * writer. Otherwise it returns the shared MapConstants.EMPTY, so callers should not add
     * entries to the result.
     */
    public Map getSuperProperties() {
        Session session = this.session;
        if (session.isActive()) {
            SessionState state = session.state;
            // All three checks are needed before the writer's maps are read. A null state or
            // writer would fail on the dereference just below.
            if (state != null && state.valid && state.writer != null) {
                Writer2 writer = state.writer;
                // Both maps come from LazyValue.getValue() on the writer's fields. Device-level
                // keys are read from deviceProps and library keys from libProps.
                Map libProps = (Map) ((LazyValue) writer.libProps).getValue();
                Map propertyMap = (Map) ((LazyValue) writer.deviceProps).getValue();
                LinkedHashMap superProperties = new LinkedHashMap();
                // Each key is copied only when its value is non-null, so absent keys are omitted
                // rather than stored as null. For example, if deviceProps holds only $os_name and
                // libProps holds $lib, the result is {$os_name, $lib} in that order. The order is
                // app version, build, namespace, OS name, OS version, device type, lib, lib
                // version.
                Object value = propertyMap.get("$app_version");
                if (value != null) {
                    superProperties.put("$app_version", value);
                }
                Object value2 = propertyMap.get("$app_build");
                if (value2 != null) {
                    superProperties.put("$app_build", value2);
                }
                Object value3 = propertyMap.get("$app_namespace");
                if (value3 != null) {
                    superProperties.put("$app_namespace", value3);
                }
                Object value4 = propertyMap.get("$os_name");
                if (value4 != null) {
                    superProperties.put("$os_name", value4);
                }
                Object value5 = propertyMap.get("$os_version");
                if (value5 != null) {
                    superProperties.put("$os_version", value5);
                }
                Object value6 = propertyMap.get("$device_type");
                if (value6 != null) {
                    superProperties.put("$device_type", value6);
                }
                Object value7 = libProps.get("$lib");
                if (value7 != null) {
                    superProperties.put("$lib", value7);
                }
                Object value8 = libProps.get("$lib_version");
                if (value8 != null) {
                    superProperties.put("$lib_version", value8);
                }
                return superProperties;
            }
        }
        return MapConstants.EMPTY;
    }

    /**
     * Flushes only when the session has a flushHandler and a non-null state whose flushReady flag
     * is set. In every other case the call does nothing.
     */
    public void flushIfReady() {
        Session session = this.session;
        if (session.flushHandler != null) {
            SessionState state = session.state;
            if (state != null && state.flushReady) {
                session.flush();
            }
        }
    }
}
