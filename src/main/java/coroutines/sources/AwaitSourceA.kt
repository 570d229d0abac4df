/*
 * Exposes the repository's current-user fetch as a suspending extension.
 */
package coroutines.sources

import app.network.result.Result
import app.wallet.model.UserProfile

suspend fun AccountDataSource.AwaitSourceA(): Result<UserProfile> {
    return repository.fetchCurrentUser()
}
