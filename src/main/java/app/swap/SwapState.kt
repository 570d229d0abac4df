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
    /** Throws [ClassCastException] when the loaded quote carries content. */
    fun checkQuoteReady() {
        // Any other UiState, and Data with null content, return normally.
        val data = quoteUi as? UiState.Data
        if (data != null && data.content != null) {
            throw ClassCastException()
        }
    }
}
