package app.kyc.dto

import kotlinx.serialization.Serializable

/** Reply to a submission: the liveness check's link and when it expires (epoch millis). */
@Serializable
data class KycSubmitResponseDto(val livenessLink: String, val expireAt: Long)
