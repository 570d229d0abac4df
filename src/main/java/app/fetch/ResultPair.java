/*
 * Immutable pair that carries a WalletRequestExecutor and AppDispatchers together under the
 * generic names first and second.
 */
package app.fetch;

import app.model.AppDispatchers;
import app.wallet.network.WalletRequestExecutor;

public final class ResultPair {
    public final WalletRequestExecutor first;
    public final AppDispatchers second;

    public ResultPair(WalletRequestExecutor walletRequestExecutor, AppDispatchers appDispatchers) {
        this.first = walletRequestExecutor;
        this.second = appDispatchers;
    }
}
