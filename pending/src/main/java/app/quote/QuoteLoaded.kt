package app.quote

import app.model.Fiat
import app.network.result.Result

/**
 * Carries the untyped fetch result along with the fiat and amount text it was requested for.
 */
data class QuoteLoaded(
    val fiat: Fiat,
    val amountInput: String,
    val r: Result<*>,
) : BuyEvent
