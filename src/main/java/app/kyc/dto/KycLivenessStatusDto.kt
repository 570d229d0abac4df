package app.kyc.dto

import app.kyc2.AuditStatus
import kotlinx.serialization.Serializable

/** The liveness check's state after a submission. */
@Serializable
data class KycLivenessStatusDto(val auditStatus: AuditStatus, val auditStatusCode: Int, val description: String = "")
