/*
 * Lists what the swap page's store handles: form edits, quote requests and their results, the
 * confirm dialog and the execution outcome.
 */
package app.swap

import app.model.Asset
import app.network.result.ApiError
import app.network.result.Result

/** 闪兑页 Store 的意图。 */
sealed interface SwapIntent {
    data class FromSelected(val asset: Asset) : SwapIntent

    data class ToSelected(val asset: Asset) : SwapIntent

    /**
     * The raw text as typed; amountErrorKey judges it, and a blank value counts as valid.
     */
    data class AmountEdited(val value: String) : SwapIntent

    /** 按当前资产与数量获取报价。 */
    data object RequestQuote : SwapIntent

    /** 报价结果，带着请求时的资产与数量，用于丢弃过期结果。 */
    data class QuoteLoaded(val from: Asset, val to: Asset, val amountInput: String, val quote: Result<SwapQuote>) : SwapIntent

    data object ClearForm : SwapIntent

    /**
     * Carries the ApiError alone, unlike QuoteLoaded, which wraps either outcome in a Result.
     */
    data class QuoteFailed(val error: ApiError) : SwapIntent

    /** 确认成交。 */
    data object ExecutionUpdate : SwapIntent

    /** 按已有报价打开确认框。 */
    data object Resume : SwapIntent

    /** 报价失效，重新获取。 */
    class QuoteChanged : SwapIntent

    /** 成交结果：订单号或失败。 */
    class Executed(val result: Result<String>) : SwapIntent
}
