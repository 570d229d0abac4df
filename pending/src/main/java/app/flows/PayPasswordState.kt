package app.flows

import app.auth8.ComposeUtils

data class PayPasswordState(
    val loading: Boolean,
    val mode: PasswordAction?,
    val oldPwd: String?,
    val newPwd: String?,
    val confirmPwd: String?,
    val code: String,
    val sendingCode: Boolean,
    val resendDeadlineMs: Long,
    val resendRemainingSec: Int,
    val submitting: Boolean,
    val done: Boolean,
    val fieldErrors: Map<String, String>,
) {
    // True when a code may be requested: reset mode, nothing in progress and no countdown running.
    fun isResetMode(): Boolean =
        mode == PasswordAction.RESET && !sendingCode && !submitting && !done && resendRemainingSec == 0

    fun canSubmit(): Boolean {
        // Blocks a second submit while one is running or after completion.
        if (submitting || done) return false
        return when (mode) {
            PasswordAction.CREATE -> isNewPasswordValid()
            // Change mode also needs the old password to be six digits.
            PasswordAction.CHANGE -> ComposeUtils.isSixDigits(oldPwd) && isNewPasswordValid()
            // Reset mode checks only that the code is non-blank, not its length.
            PasswordAction.RESET -> !code.isBlank() && isNewPasswordValid()
            // Nothing can be submitted until a mode is resolved.
            null -> false
        }
    }

    /**
     * Any field error blocks this, even one about another field.
     */
    fun isNewPasswordValid(): Boolean =
        ComposeUtils.isSixDigits(newPwd) &&
            confirmPwd == newPwd &&
            fieldErrors.isEmpty()
}
