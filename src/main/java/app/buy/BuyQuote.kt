package app.buy

import app.model.Crypto
import app.model.Fiat
import java.math.BigDecimal

/** 一次买币报价：支付 [amount]（含手续费 [fee]），按 [rate]（每 1 个币的法币价）预计到账 [receive]。 */
data class BuyQuote(
    val fiat: Fiat,
    val crypto: Crypto,
    val amount: BigDecimal,
    val rate: BigDecimal,
    val fee: BigDecimal,
    val receive: BigDecimal,
)

/** 已下的买币订单。 */
data class BuyOrder(
    val orderId: String,
    val quote: BuyQuote,
)
