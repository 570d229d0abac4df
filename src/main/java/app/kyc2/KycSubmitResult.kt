package app.kyc2

/** Result of a KYC submission. */
data class KycSubmitResult(
    val livenessLink: String,
    val livenessExpireAt: Long,
)
