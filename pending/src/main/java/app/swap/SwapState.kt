package app.swap

import app.model.Asset
import app.quote.QuoteResult

/** UI state for swap. */
internal data class SwapState(
    val from: Asset,
    val to: Asset,
    val amountInput: String,
    /** Amount field error key. */
    val amountErrorKey: String?,
    val quoting: Boolean,
    val quoteUi: QuoteResult,
    val quoteDeadlineMs: Long,
    val quoteRemainingSec: Int,
    val confirmVisible: Boolean,
    val executing: Boolean,
    val lastResult: Toast? = null,
) {
    /** Throws [ClassCastException] when the loaded quote carries content. */
    fun quoteReady() {
        // Any other QuoteResult, and Data with null content, return normally.
        val data = quoteUi as? QuoteResult.Data
        if (data != null && data.content != null) {
            throw ClassCastException()
        }
    }
}
