/*
 * Settles a SwapQuote locally: execute refuses it with QUOTE_EXPIRED once the clock reaches
 * expiresAt, and otherwise returns an order number.
 */
package app.swap

import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.time.SystemClock2

/**
 * 闪兑成交仓库：按报价在本地成交并给出订单号；报价到期（[SwapQuote.expiresAt]）后拒绝，错误码
 * [QUOTE_EXPIRED]。
 */
class SessionRepository {
    private val clock = SystemClock2()

    fun execute(quote: SwapQuote): Result<String> {
        val now = clock.currentEpochMillis()
        // Expiry is inclusive, so now equal to expiresAt already fails; the order number is "SW"
        // followed by now in millis.
        return if (now >= quote.expiresAt) Failure(BusinessError(QUOTE_EXPIRED, "")) else Success("SW$now")
    }

    companion object {
        const val QUOTE_EXPIRED = "swap.quote.expired"
    }
}
