/*
 * Exposes the repository's account fetch as a suspending AssetDataSource extension.
 */
package coroutines.sources

import app.network.result.Result
import app.wallet.model.WalletAccount

suspend fun AssetDataSource.AwaitFirstSource(): Result<WalletAccount> {
    return repository.fetchAccount()
}
