package app.auth6

import app.auth4.SessionSnapshot
import app.network.result.Result

class BindCardCoroutine(
    private val client: PayResult,
    private val cardNumber: String,
    private val smsCode: String,
    private val saveCard: Boolean,
) {

    suspend fun bind(): Result<SessionSnapshot> {
        // Only the e-mail (cardNumber) is trimmed; the password (smsCode) goes as typed.
        return client.payInfo.signIn(
            cardNumber.trim(),
            smsCode,
            saveCard,
        )
    }
}
