/*
 * Fetches a swap quote from the data source on the io dispatcher. Amount text that isn't a number
 * makes toBigDecimal throw NumberFormatException out of the call instead of giving a Result.
 */
package app.data

import app.model.AppDispatchers
import app.model.Asset
import app.network.result.Result
import app.swap.SwapDataSource
import app.swap.SwapQuote
import kotlinx.coroutines.withContext

/** 闪兑报价仓库：在 io 调度器上向本地报价源取报价。 */
class AuthRepository(
    private val dataSource: SwapDataSource,
    val dispatchers: AppDispatchers,
) {
    suspend fun quote(from: Asset, to: Asset, amountInput: String): Result<SwapQuote> =
        withContext(dispatchers.ioDispatcher) {
            dataSource.quote(from, to, amountInput.toBigDecimal())
        }
}
