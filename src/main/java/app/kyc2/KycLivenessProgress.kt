package app.kyc2

/**
 * Liveness check progress.
 */
data class KycLivenessProgress(
    val auditStatus: AuditStatus,
    val auditStatusCode: Int,
    val description: String,
)
