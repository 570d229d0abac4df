/*
 * Builds swap quotes locally from fixed USDT reference prices: quote derives the rate, takes the
 * fee in the from asset, and sets expiresAt VALID_SECONDS ahead for SessionRepository.execute to
 * check.
 */
package app.swap

import app.model.Asset
import app.network.result.Result
import app.network.result.Success
import app.time.SystemClock2
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 本地闪兑报价源：按各资产的 USDT 参考价折算，收取 0.1% 手续费，滑点上限 0.5%，报价 15 秒内有效。
 */
class SwapDataSource {
    private val clock = SystemClock2()

    private val referencePrices = mapOf(
        Asset.USDT to BigDecimal.ONE,
        Asset.BTC to BigDecimal("65000"),
        Asset.ETH to BigDecimal("3200"),
    )

    fun quote(from: Asset, to: Asset, amount: BigDecimal): Result<SwapQuote> {
        // For example, ETH to BTC gives 3200 / 65000 = 0.04923076, cut to 8 places; getValue
        // throws for an asset missing from the map.
        val rate = referencePrices.getValue(from).divide(referencePrices.getValue(to), 8, RoundingMode.DOWN)
        // The fee rounds up and receive rounds down, so both roundings favour the quote; 1 BTC to
        // USDT pays a 0.001 fee and receives 0.999 × 65000 = 64935.
        val fee = amount.multiply(FEE_RATE).setScale(from.decimals, RoundingMode.UP)
        val receive = amount.subtract(fee).multiply(rate).setScale(to.decimals, RoundingMode.DOWN)
        return Success(SwapQuote(from, to, amount, rate, receive, fee, SLIPPAGE_BPS, clock.currentEpochMillis() + VALID_SECONDS * 1000L, VALID_SECONDS))
    }

    private companion object {
        val FEE_RATE = BigDecimal("0.001")
        const val SLIPPAGE_BPS = 50
        const val VALID_SECONDS = 15
    }
}
