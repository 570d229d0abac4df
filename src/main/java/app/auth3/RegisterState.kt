/*
 * Immutable snapshot of a three-step registration flow: email entry, code verification, then
 * password setup. The step and codeStatus decide which action is allowed, and the sendingCode,
 * verifyingCode and submitting flags block repeats while a request runs; the defaults describe an
 * empty form.
 */
package app.auth3

import app.model.CodeStatus

data class RegisterState(
    val step: RecoveryMethod = RecoveryMethod.EMAIL,
    val email: String = "",
    val protocolAgreed: Boolean = false,
    val code: String = "",
    val password: String = "",
    val passwordConfirm: String = "",
    val fieldErrors: kotlin.collections.Map<String, String?> = emptyMap(),
    val verificationVisible: Boolean = false,
    val sendingCode: Boolean = false,
    val verifyingCode: Boolean = false,
    val codeStatus: CodeStatus = CodeStatus.NONE,
    val submitting: Boolean = false,
    val resendDeadlineMs: Long = 0,
    val resendRemainingSec: Int = 0,
    val codeExpireSec: Int = 0,
    val registered: Boolean = false,
    val openingLegal: Boolean = false,
    val completeOutcomeUnknown: Boolean = false,
) {
    val canSendCode: Boolean
        get() = when (step) {
            // On the email step the protocol must also be agreed, and any remaining countdown,
            // such as 30 seconds left, blocks sending.
            RecoveryMethod.EMAIL -> email.isNotBlank() && protocolAgreed && !sendingCode && resendRemainingSec <= 0
            RecoveryMethod.CODE -> !sendingCode && resendRemainingSec <= 0
            RecoveryMethod.PASSWORD -> false
        }

    val canVerifyCode: Boolean
        get() = step == RecoveryMethod.CODE && codeStatus == CodeStatus.LIVE && code.isNotBlank() && !verifyingCode

    /**
     * Password entry is allowed only after the code reached VERIFIED.
     */
    val canSubmitPassword: Boolean
        get() = step == RecoveryMethod.PASSWORD &&
            codeStatus == CodeStatus.VERIFIED &&
            password.isNotBlank() &&
            passwordConfirm.isNotBlank() &&
            !submitting
}
