/*
 * An event that carries a quote result together with its fiat and amount text.
 */
package app.quote

import app.model.Fiat
import app.buy.BuyQuote
import app.network.result.Result

data class QuoteLoaded(
    val fiat: Fiat,
    val amountInput: String,
    val quote: Result<BuyQuote>,
) : BuyEvent
