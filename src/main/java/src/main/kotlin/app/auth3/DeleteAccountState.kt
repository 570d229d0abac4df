package app.auth3

import app.model.CodeStatus

data class DeleteAccountState(
    val step: LoginMethod,
    val code: String,
    val password: String,
    val reason: String,
    val sendingCode: Boolean,
    val verifyingCode: Boolean,
    val codeStatus: CodeStatus,
    val sendOutcome: DeliveryStatus,
    val resendDeadlineMs: Long,
    val resendRemainingSec: Int,
    val submitting: Boolean,
    val done: Boolean,
    val fieldErrors: Map<String, String>,
) {
    /**
     * Needs the password step, a verified code, password.isBlank() false, a reason of at most 512
     * characters, and no submit running or done.
     */
    val isSubmittable: Boolean
        get() = step == LoginMethod.PASSWORD &&
            codeStatus == CodeStatus.VERIFIED &&
            !password.isBlank() &&
            reason.length <= 512 &&
            !submitting &&
            !done
}
