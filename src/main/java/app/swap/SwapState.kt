package app.swap

import app.model.Asset
import app.ui.state.UiState

/** UI state for swap. */
data class SwapState(
    val from: Asset,
    val to: Asset,
    val amountInput: String,
    /** Amount field error key. */
    val amountErrorKey: String?,
    val quoting: Boolean,
    val quoteUi: UiState,
    val quoteExpiresAt: Long,
    val quoteSecondsLeft: Int,
    val confirmVisible: Boolean,
    val executing: Boolean,
    val lastResult: Toast? = null,
) {
    /** The loaded quote, or null while none is shown. */
    fun quoteReady(): SwapQuote? = (quoteUi as? UiState.Data)?.content as? SwapQuote
}
