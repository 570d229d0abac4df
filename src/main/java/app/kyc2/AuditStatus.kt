package app.kyc2

import kotlinx.serialization.Serializable

/** Result of the liveness check that follows a submission. */
@Serializable
enum class AuditStatus { NOT_SUBMITTED, PASSED, REJECTED }
