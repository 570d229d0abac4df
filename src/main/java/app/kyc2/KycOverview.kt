package app.kyc2

/** Verification overview snapshot. */
data class KycOverview(
    val status: KycStatus,
    /** Next step to complete. */
    val currentStep: KycStep?,
    val poiDraft: KycPoiDraft?,
    val idImages: KycIdImages?,
    val livenessLink: String?,
    val livenessExpireAt: Long?,
    /** Rejection reason text. */
    val rejectReason: String?,
)
