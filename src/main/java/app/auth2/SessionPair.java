package app.auth2;

import app.model.AppDispatchers;

import app.domain.EmailValidator;

/**
 * Immutable holder of the e-mail change calls and app dispatchers, both set once.
 */
public final class SessionPair {
    public final EmailValidator first;
    public final AppDispatchers second;

    public SessionPair(EmailValidator sessionRepository, AppDispatchers appDispatchers) {
        this.first = sessionRepository;
        this.second = appDispatchers;
    }
}
