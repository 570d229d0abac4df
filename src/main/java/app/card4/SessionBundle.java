package app.card4;

import app.session.ApiService;

/**
 * Pairs the session store with dispatchers; both are final and assigned only in the constructor.
 */
public final class SessionBundle {
    public final ApiService sessionStore;
    public final app.model.AppDispatchers analytics;

    public SessionBundle(ApiService sessionStore, app.model.AppDispatchers analytics) {
        this.sessionStore = sessionStore;
        this.analytics = analytics;
    }
}
