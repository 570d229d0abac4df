package app.session2;

import app.log.Logger;
import app.prefs.PrefsStore;
import app.time.SystemClock2;
import O8.x_2;

/**
 * Holds the prefs store, clock and scheduler; every field is final and set only here.
 */
public final class ServiceBundle {
    public final PrefsStore    transport;
    public final SystemClock2   channel;
    public final x_2 scheduler;

    public ServiceBundle(PrefsStore transport,
                         SystemClock2 channel,
                         Logger logger,
                         x_2 scheduler) {
        this.transport = transport;
        this.channel = channel;
        this.scheduler = scheduler;
    }
}
