package app.swap

import app.model.Asset
import java.math.BigDecimal

/**
 * 一次闪兑报价：[rate] 为 1 个 [from] 可兑的 [to]，[receive] 为扣除手续费后预计兑入的数量。
 * 报价在 [expiresAt]（毫秒时间戳）失效，有效期 [validSeconds] 秒。
 */
data class SwapQuote(
    val from: Asset,
    val to: Asset,
    val amount: BigDecimal,
    val rate: BigDecimal,
    val receive: BigDecimal,
    val fee: BigDecimal,
    /** 滑点上限，万分之几。 */
    val slippageBps: Int,
    val expiresAt: Long,
    val validSeconds: Int,
)
