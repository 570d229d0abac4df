package coroutines.sources

import app.network.result.Result
import app.wallet.model.CardHolderOverview

/**
 * Passes the repository Result through unchanged. Failures are returned, not thrown.
 */
suspend fun SourceHolder.AwaitSourceB(): Result<CardHolderOverview> {
    return repository.fetchCardHolderOverview()
}
