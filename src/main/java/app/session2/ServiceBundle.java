/*
 * Holds a preferences store, a clock and a coroutine scope in final fields that are set once at
 * construction.
 */
package app.session2;

import kotlinx.coroutines.CoroutineScope;
import logging.Logger3;
import app.prefs.PrefsStore;
import app.time.SystemClock2;

public final class ServiceBundle {
    public final PrefsStore    transport;
    public final SystemClock2   channel;
    /**
     * Scope held for launching coroutines; this bundle neither starts nor cancels it itself.
     */
    public final CoroutineScope scheduler;

    public ServiceBundle(PrefsStore transport,
                         SystemClock2 channel,
                         Logger3 logger,
                         CoroutineScope scheduler) {
        this.transport = transport;
        this.channel = channel;
        this.scheduler = scheduler;
    }
}
