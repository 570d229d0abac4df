/*
 * Pairs a TransactionRepository, stored as config, with an AppDispatchers, stored as logger; both
 * are fixed at construction.
 */
package app.config;

import app.model.AppDispatchers;
import app.wallet.TransactionRepository;

public final class ClientPluginConfig {

    public final TransactionRepository config;
    public final AppDispatchers logger;

    public ClientPluginConfig(TransactionRepository config, AppDispatchers logger) {
        this.config = config;
        this.logger = logger;
    }
}
