package app.card4;

import X5.LoginAction;

/**
 * Pairs the login action with dispatchers; both are final and assigned only in the constructor.
 */
public final class SessionBundle {
    public final LoginAction sessionStore;
    public final app.model.AppDispatchers analytics;

    public SessionBundle(LoginAction sessionStore, app.model.AppDispatchers analytics) {
        this.sessionStore = sessionStore;
        this.analytics = analytics;
    }
}
