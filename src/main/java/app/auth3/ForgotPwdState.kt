/*
 * Immutable snapshot of the password-reset screen, holding the field values, in-flight flags, code
 * status and resend countdown. The three derived flags below decide whether sending, verifying and
 * submitting are allowed.
 */
package app.auth3

import app.model.CodeStatus

internal data class ForgotPwdState(
    val step: ResetMode,
    val email: String,
    val code: String,
    val newPassword: String,
    val newPasswordConfirm: String,
    val fieldErrors: Map<String, String>,
    val verificationVisible: Boolean,
    val sendingCode: Boolean,
    val submitting: Boolean,
    val codeStatus: CodeStatus,
    val verifyingCode: Boolean,
    val resendDeadlineMs: Long,
    val resendRemainingSec: Int,
) {
    /**
     * Sending needs a non-blank email, no send in flight and an elapsed countdown:
     * resendRemainingSec 3 blocks it, 0 allows it.
     */
    val canSendCode: Boolean
        get() = email.isNotBlank() && !sendingCode && resendRemainingSec <= 0

    /**
     * Verifying needs the VERIFY step, a LIVE code and non-blank input, and is blocked while a
     * send or a verify is running.
     */
    val canVerifyCode: Boolean
        get() =
            step == ResetMode.VERIFY &&
                email.isNotBlank() &&
                codeStatus == CodeStatus.LIVE &&
                code.isNotBlank() &&
                !sendingCode &&
                !verifyingCode

    /**
     * Submitting needs the RESET step, a VERIFIED code and both password fields filled, and is
     * blocked while a submit is running.
     */
    val canSubmitNewPassword: Boolean
        get() =
            step == ResetMode.RESET &&
                codeStatus == CodeStatus.VERIFIED &&
                newPassword.isNotBlank() &&
                newPasswordConfirm.isNotBlank() &&
                !submitting
}
