package app.auth3

import K8.m_2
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
     * Needs the password step, a verified code, m_2.t0(password) false, a reason of at most 512
     * characters, and no submit running or done.
     */
    val isSubmittable: Boolean
        get() = step == LoginMethod.PASSWORD &&
            codeStatus == CodeStatus.VERIFIED &&
            !m_2.t0(password) &&
            reason.length <= 512 &&
            !submitting &&
            !done
}
