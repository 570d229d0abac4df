package app.kyc2

/**
 * KYC draft field values; every field may be null.
 */
data class KycDraftFields(
    val lastName: String?,
    val firstName: String?,
    val nationality: String?,
    val idType: Int?,
    val idNumber: String?,
    val idExpireDate: String?,
    val birthday: String?,
    val gender: Int?,
)
