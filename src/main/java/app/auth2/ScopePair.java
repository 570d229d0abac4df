/*
 * Holds a PayPasswordRepository and an AppDispatchers in two final fields, fixed at construction;
 * neither argument is checked for null.
 */
package app.auth2;

import app.email.PayPasswordRepository;

import app.model.AppDispatchers;

public final class ScopePair {
    public final PayPasswordRepository scope;
    public final AppDispatchers logger;

    public ScopePair(PayPasswordRepository payPasswordRepository, AppDispatchers appDispatchers) {
        this.scope = payPasswordRepository;
        this.logger = appDispatchers;
    }
}
