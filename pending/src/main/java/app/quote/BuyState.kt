package app.quote

import app.model.Crypto
import app.model.Fiat
import app.model.OrderStatus
import ui.state.AddressFieldsContainer
import ui.state.AddressFieldsData

data class BuyState(
    val fiat: Fiat,
    val crypto: Crypto,
    val amountInput: String,
    val amountErrorKey: String?,
    val quoting: Boolean,
    val quoteUi: AddressFieldsContainer,
    val ordering: Boolean,
    val order: Any? = null,
    val polling: Boolean,
    val checking: Boolean,
    val orderStatus: OrderStatus?,
) {
    /**
     * Does nothing when quoteUi is not an AddressFieldsData, or when its content is null.
     */
    fun checkQuoteError() {
        val data = quoteUi as? AddressFieldsData
        // Fails for any loaded quote that carries content.
        if (data != null && data.content != null) {
            throw ClassCastException()
        }
    }
}
