/*
 * Holds a key-value store, a clock and the app config in final fields that are set once by the
 * constructor.
 */
package app.session2;

import app.config3.AppConfig;
import app.prefs.SyncKeyValueStore;
import app.time.SystemClock2;

public final class ClientBundle {
    public final SyncKeyValueStore transport;
    public final SystemClock2 channel;
    public final AppConfig logger;

    public ClientBundle(SyncKeyValueStore transport, SystemClock2 channel, AppConfig logger) {
        this.transport = transport;
        this.channel = channel;
        this.logger = logger;
    }
}
