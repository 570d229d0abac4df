/*
 * coroutineScope supplies the scope for CombineSources' async fetches and waits for all of them
 * before returning.
 */
package coroutines.sources

import app.network.result.Result
import app.wallet.model.HomeOverview
import kotlinx.coroutines.coroutineScope

public suspend fun runCombineSources(holder: AccountDataSource): Result<HomeOverview> = coroutineScope {
    CombineSources(holder)
}
