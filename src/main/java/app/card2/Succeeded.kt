/*
 * Card event with a card id, its new account status and a toast key.
 */
package app.card2

import app.card3.AccountStatus

data class SucceededEvent(
    val cardId: String,
    val status: AccountStatus,
    val toastKey: String,
    ) : CardEvent
