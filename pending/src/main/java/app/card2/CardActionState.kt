package app.card2

import app.auth8.ComposeUtils

/**
 * With the defaults, nothing is pending and the password is empty, so canSubmit starts false.
 */
data class CardActionState(
    val pending: PendingCardAction? = null,
    val payPwd: String = "",
    val submitting: Boolean = false,
    val errorCode: String? = null,
    val errorMsg: String? = null,
    /** 门控命中时非 null。 */
    val gating: CardActionEvent? = null,
    val setupPrompt: Boolean = true,
) {
    /**
     * Needs a pending action, a password passing isSixDigits, and no submit in progress.
     */
    val canSubmit: Boolean
        get() = pending != null && ComposeUtils.isSixDigits(
            payPwd
        ) && !submitting
}
