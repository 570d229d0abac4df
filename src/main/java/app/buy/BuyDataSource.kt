/*
 * Serves buy quotes and one simulated order from memory, with no I/O. quote derives the fee and
 * the received amount from the price table. placeOrder keeps only the newest order and zeroes the
 * counter that orderStatus advances, so the status depends on how often it is polled, not on
 * elapsed time.
 */
package app.buy

import app.model.Crypto
import app.model.Fiat
import app.model.OrderStatus
import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

/**
 * 本地买币数据源：按法币参考价报价（手续费 1.5%），并代替支付方推进订单：前两次查询待支付，
 * 再两次确认中，之后支付完成。
 */
class BuyDataSource {
    private var statusChecks = 0
    private val prices = mapOf(
        Fiat.HKD to BigDecimal("7.80"),
        Fiat.USD to BigDecimal("1.00"),
        Fiat.EUR to BigDecimal("0.92"),
        Fiat.JPY to BigDecimal("150"),
    )
    private var order: BuyOrder? = null

    fun quote(fiat: Fiat, crypto: Crypto, amount: BigDecimal): Result<BuyQuote> {
        val rate = prices.getValue(fiat)
        // The fee rounds up to the fiat's decimals and receive rounds down to two places. If
        // maxDecimals is 2, 100 USD gives a fee of 1.50 and receive of 98.50 / 1.00 = 98.50.
        val fee = amount.multiply(FEE_RATE).setScale(fiat.maxDecimals(), RoundingMode.UP)
        val receive = amount.subtract(fee).divide(rate, 2, RoundingMode.DOWN)
        return Success(BuyQuote(fiat, crypto, amount, rate, fee, receive))
    }

    fun placeOrder(quote: BuyQuote): Result<BuyOrder> =
        Success(BuyOrder(UUID.randomUUID().toString(), quote).also {
            order = it
            statusChecks = 0
        })

    fun orderStatus(): Result<OrderStatus> {
        // Before any placeOrder this returns a BusinessError and leaves the counter unchanged.
        if (order == null) return Failure(BusinessError("S0001", "No order"))
        statusChecks++
        return Success(
            when {
                statusChecks <= 2 -> OrderStatus.PENDING_PAYMENT
                statusChecks <= 4 -> OrderStatus.PROCESSING
                else -> OrderStatus.SUCCESS
            },
        )
    }

    private companion object {
        val FEE_RATE = BigDecimal("0.015")
    }
}
