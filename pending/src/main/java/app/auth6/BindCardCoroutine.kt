package app.auth6

import app.network.result.Result

class BindCardCoroutine(
    private val client: CardBindingHolder,
    private val cardNumber: String,
    private val smsCode: String?,
    private val saveCard: Boolean,
) {

    suspend fun bind(): Result {
        // Only the card number is trimmed; a null smsCode passes through unchanged.
        return client.cardService.bindCard(
            cardNumber.trim(),
            smsCode,
            saveCard,
        )
    }
}
