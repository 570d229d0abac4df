package approval

/** The final status the backend reports for a 3-D Secure answer (finalStatus 1, 2, 3; any other code failed). */
enum class ApprovalStatus {
    APPROVED,
    REJECTED,
    EXPIRED,
    RESPOND_FAILED,
}
