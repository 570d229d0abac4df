/*
 * Exposes the repository's card-holder overview fetch as a suspending extension.
 */
package coroutines.sources

import app.network.result.Result
import app.wallet.model.CardOverview

suspend fun AccountDataSource.AwaitSourceB(): Result<CardOverview> {
    return repository.fetchCardHolderOverview()
}
