/*
 * Holds a PayPasswordRepository and an AppDispatchers in two final fields, fixed at construction;
 * neither argument is checked for null.
 */
package app.auth2;

import app.email.PayPasswordRepository;

import app.model.AppDispatchers;

public final class ConfigPair {
    public final PayPasswordRepository config;
    public final AppDispatchers logger;

    public ConfigPair(PayPasswordRepository payPasswordRepository, AppDispatchers appDispatchers) {
        this.config = payPasswordRepository;
        this.logger = appDispatchers;
    }
}
