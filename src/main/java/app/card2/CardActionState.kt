/*
 * Immutable state for confirming a pending card action with a pay password.
 */
package app.card2

import app.auth8.ComposeUtils

data class CardActionState(
    val pending: PendingCardAction? = null,
    val payPwd: String = "",
    val submitting: Boolean = false,
    val errorCode: String? = null,
    val errorMessage: String? = null,
    /** 门控命中时非 null。 */
    val gating: GateRequest? = null,
    val payPasswordRequired: Boolean = false,
) {
    /**
     * True only with a pending action, a password that passes ComposeUtils.isSixDigits, and no
     * submit underway.
     */
    fun canSubmit(): Boolean = pending != null && ComposeUtils.isSixDigits(
            payPwd
        ) && !submitting
}
