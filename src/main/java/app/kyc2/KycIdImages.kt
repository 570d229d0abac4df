package app.kyc2

/** ID image URLs with their expiry in seconds. */
data class KycIdImages(
    val frontUrl: String?,
    val backUrl: String?,
    val expiresInSeconds: Int,
)
