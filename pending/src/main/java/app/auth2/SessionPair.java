package app.auth2;

import app.model.AppDispatchers;

import session.SessionRepository;

/**
 * Immutable holder of a session repository and app dispatchers, both set once.
 */
public final class SessionPair {
    public final SessionRepository first;
    public final AppDispatchers second;

    public SessionPair(SessionRepository sessionRepository, AppDispatchers appDispatchers) {
        this.first = sessionRepository;
        this.second = appDispatchers;
    }
}
