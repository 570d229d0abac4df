package threeds

import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import approval.ApprovalStatus
import approval.RespondResult

/** The text key of the message that answers a 3-D Secure response. */
fun Result<*>.threeDsResultKey(): String = when (this) {
    is Failure -> "threeds.result.failed"
    is Success -> when ((value as RespondResult).finalStatus) {
        ApprovalStatus.APPROVED -> "threeds.result.approved"
        ApprovalStatus.REJECTED -> "threeds.result.rejected"
        ApprovalStatus.EXPIRED -> "threeds.result.expired"
        ApprovalStatus.RESPOND_FAILED -> "threeds.result.failed"
    }
}
