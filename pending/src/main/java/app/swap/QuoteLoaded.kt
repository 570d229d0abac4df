package app.swap

import app.model.Asset
import app.network.result.Result

/** Quote completed at [nowMs]. */
internal data class QuoteLoaded(
    val from: Asset,
    val to: Asset,
    val amountInput: String,
    val r: Result,
    val nowMs: Long,
) : SwapEffect
