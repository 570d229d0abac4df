package app.kyc2

/**
 * POI draft field values; every field may be null.
 */
data class KycPoiDraft(
    val lastName: String?,
    val firstName: String?,
    val nationality: String?,
    val idType: Int?,
    val idNumber: String?,
    val birthday: String?,
    val idExpireDate: String?,
    val gender: Int?,
)
