/*
 * Holds the pay-password screen's immutable form state and derives from it whether a code may be
 * sent or the form submitted. Every mode requires a valid, confirmed six-digit new password with
 * no field errors, and CHANGE and RESET each add their own required input.
 */
package app.flows

import app.auth8.ComposeUtils

data class PayPasswordState(
    val isLoading: Boolean,
    val mode: PasswordAction?,
    val oldPassword: String,
    val newPassword: String,
    val confirmPassword: String,
    val code: String,
    val isSendingCode: Boolean,
    val resendUntilElapsedMs: Long,
    val resendInSec: Int,
    val isSubmitting: Boolean,
    val done: Boolean,
    val fieldErrors: Map<String, String>,
) {
    // True when a code may be requested: reset mode, nothing in progress and no countdown running.
    fun canSendCode(): Boolean =
        mode == PasswordAction.RESET && !isSendingCode && !isSubmitting && !done && resendInSec == 0

    /**
     * Returns false while submitting, after done, or when mode is null; for example, SET with
     * newPassword and confirmPassword equal and six digits returns true.
     */
    fun canSubmit(): Boolean {
        if (isSubmitting || done) return false
        return when (mode) {
            PasswordAction.SET -> isNewPasswordValid()
            // CHANGE also requires oldPassword to pass ComposeUtils.isSixDigits.
            PasswordAction.CHANGE -> ComposeUtils.isSixDigits(oldPassword) && isNewPasswordValid()
            // RESET also requires a non-blank code, so a code made only of whitespace is rejected.
            PasswordAction.RESET -> !code.isBlank() && isNewPasswordValid()
            null -> false
        }
    }

    /**
     * Any entry in fieldErrors blocks this check, even when both password fields match and pass
     * ComposeUtils.isSixDigits.
     */
    fun isNewPasswordValid(): Boolean =
        ComposeUtils.isSixDigits(newPassword) &&
            confirmPassword == newPassword &&
            fieldErrors.isEmpty()
}
