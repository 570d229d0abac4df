/*
 * Moves each BuyDataSource call onto the IO dispatcher from dispatchers and returns its Result
 * unchanged.
 */
package app.buy

import app.model.AppDispatchers
import app.model.Crypto
import app.model.Fiat
import app.model.OrderStatus
import app.network.result.Result
import kotlinx.coroutines.withContext

/** 买币仓库：在 io 调度器上访问本地数据源。 */
class BuyRepository(
    private val dataSource: BuyDataSource,
    val dispatchers: AppDispatchers,
) {
    /**
     * toBigDecimal throws NumberFormatException for text that is not a number, such as an empty
     * amount, and nothing here catches it.
     */
    suspend fun quote(fiat: Fiat, crypto: Crypto, amountInput: String): Result<BuyQuote> =
        withContext(dispatchers.ioDispatcher) { dataSource.quote(fiat, crypto, amountInput.toBigDecimal()) }

    suspend fun placeOrder(quote: BuyQuote): Result<BuyOrder> =
        withContext(dispatchers.ioDispatcher) { dataSource.placeOrder(quote) }

    suspend fun orderStatus(): Result<OrderStatus> =
        withContext(dispatchers.ioDispatcher) { dataSource.orderStatus() }
}
