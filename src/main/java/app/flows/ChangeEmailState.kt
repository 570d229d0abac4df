/*
 * Immutable snapshot of the change-email flow with two submit gates computed only from its fields;
 * neither reads a clock, so resend countdowns count only through the stored remaining-seconds
 * values.
 */
package app.flows

import app.model.CodeStatus

data class ChangeEmailState(
    val step: CodeType,
    val currentEmail: String,
    val newEmail: String,
    val oldCode: String,
    val newCode: String,
    val sendingOldCode: Boolean,
    val oldCodeStatus: CodeStatus,
    val verifyingOldCode: Boolean,
    val oldResendDeadlineMs: Long,
    val oldResendRemainingSec: Int,
    val sendingNewCode: Boolean,
    val newResendDeadlineMs: Long,
    val newResendRemainingSec: Int,
    val submitting: Boolean,
    val pendingActive: Boolean,
    val fieldErrors: Map<String, String>,
) {
    /**
     * True only on the OLD_CODE step with LIVE status, exactly six digit characters and nothing
     * sending or verifying; "123456" passes, while "12345a" and "1234567" fail.
     */
    fun isOldCodeSubmittable(): Boolean =
        step == CodeType.OLD_CODE &&
            oldCodeStatus == CodeStatus.LIVE &&
            oldCode.length == 6 && oldCode.all { it.isDigit() } &&
            !sendingOldCode && !verifyingOldCode

    // The new address needs an '@' followed by a part that contains a '.'.
    fun canSubmitNewEmail(): Boolean =
        step == CodeType.NEW_CODE &&
            newEmail.contains('@') && newEmail.substringAfter('@').contains('.') &&
            (pendingActive || oldCodeStatus == CodeStatus.VERIFIED) &&
            !sendingOldCode && !sendingNewCode && !submitting &&
            newResendRemainingSec == 0
}
