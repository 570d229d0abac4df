/*
 * Holds a PayPasswordRepository and an AppDispatchers in two final fields, fixed at construction;
 * neither argument is checked for null.
 */
package app.auth2;

import app.email.PayPasswordRepository;

import app.model.AppDispatchers;

public final class StatePair {
    public final PayPasswordRepository state;
    public final AppDispatchers logger;

    public StatePair(PayPasswordRepository payPasswordRepository, AppDispatchers appDispatchers) {
        this.state = payPasswordRepository;
        this.logger = appDispatchers;
    }
}
