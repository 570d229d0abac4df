package coroutines.sources

import app.network.result.Result
import app.wallet.model.AccountWallet

/**
 * Passes the repository Result through unchanged. Failures are returned, not thrown.
 */
suspend fun AccountSourceHolder.AwaitFirstSource(): Result<AccountWallet> {
    return repository.fetchAccount()
}
