package app.auth6

import app.network.result.Result

class UnbindCardCoroutine(
    private val unbindClient: CardUnbindHolder,
    private val cardNo: String,
) {
    suspend fun unbind(): Result {
        // Surrounding whitespace is trimmed from the card number before unbinding.
        return unbindClient.cardService.unbindCard(cardNo.trim())
    }
}
