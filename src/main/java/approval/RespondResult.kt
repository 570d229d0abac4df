package approval

/** The backend's answer to a 3-D Secure decision: the request it settled and its final status. */
data class RespondResult(
    val platform3dsId: String,
    val finalStatus: ApprovalStatus,
)
