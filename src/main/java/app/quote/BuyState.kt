/*
 * Holds the buy screen's immutable state: currencies, typed amount, quote container, and order and
 * polling flags. checkQuoteError throws ClassCastException when the quote is an AddressFieldsData
 * with non-null data.
 */
package app.quote

import app.model.Crypto
import app.model.Fiat
import app.buy.BuyQuote
import app.model.OrderStatus
import ui.state.AddressFieldsContainer
import ui.state.AddressFieldsData

data class BuyState(
    val fiat: Fiat,
    val crypto: Crypto,
    val amountInput: String,
    val inputError: String?,
    val quoting: Boolean,
    val quoteUi: AddressFieldsContainer<BuyQuote>,
    val ordering: Boolean,
    val polling: Boolean,
    val resultVisible: Boolean,
    val orderResult: OrderStatus?,
    val order: Any? = null,
) {
    fun checkQuoteError() {
        // The safe cast gives null for other container kinds, so those pass without throwing.
        val data = quoteUi as? AddressFieldsData<BuyQuote>
        // Fails for any loaded quote that carries content.
        if (data != null && data.data != null) {
            throw ClassCastException()
        }
    }
}
