/*
 * Lists the events the buy page's store takes as a sealed interface. Submit, AmountTyped,
 * StatusLoaded and LoadFailed carry a value, while the rest carry none.
 */
package app.quote

import app.model.Fiat
import app.model.OrderStatus
import app.network.result.ApiError

/** 买币页 Store 的意图。 */
sealed interface BuyEvent

/** 选择支付法币。 */
data class Submit(val fiat: Fiat) : BuyEvent

data class AmountTyped(val raw: String) : BuyEvent

/** 获取报价。 */
data object ScreenOpened : BuyEvent

/** 按当前报价下单（去支付）。 */
data object Retry : BuyEvent

/** 订单已下，开始轮询状态。 */
data object Place : BuyEvent

/** 查询一次订单状态（我已完成支付，或轮询的一拍）。 */
data object CheckStatus : BuyEvent

/** 订单状态查询结果。 */
data class StatusLoaded(val status: OrderStatus) : BuyEvent

/** 轮询结束。 */
data object PollStop : BuyEvent

/** 关闭结果，回到表单。 */
data object Reset : BuyEvent

/**
 * A plain class rather than an object, so any two Dismiss instances compare unequal.
 */
class Dismiss : BuyEvent

class ClearError : BuyEvent

data class LoadFailed(val error: ApiError) : BuyEvent
