/*
 * Pairs a DeepLinkHandler with an AppDispatchers value in final fields. The constructor takes the
 * handle first.
 */
package app.pair;

import app.di.DeepLinkHandler;
import app.model.AppDispatchers;

public final class SessionPair {
    public final AppDispatchers config;
    public final DeepLinkHandler handle;

    public SessionPair(DeepLinkHandler handle, AppDispatchers config) {
        this.handle = handle;
        this.config = config;
    }
}
