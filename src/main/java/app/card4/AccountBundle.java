/*
 * Holder pairing a DataLoader with AppDispatchers. Both fields are final, set once in the
 * constructor and read directly.
 */
package app.card4;

import app.di.DataLoader;

public final class AccountBundle {
    public final DataLoader accountRepository;
    public final app.model.AppDispatchers analytics;

    public AccountBundle(DataLoader accountRepository, app.model.AppDispatchers analytics) {
        this.accountRepository = accountRepository;
        this.analytics = analytics;
    }
}
