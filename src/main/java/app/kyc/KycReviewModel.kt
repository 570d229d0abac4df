package app.kyc

/**
 * Review-screen data: name, masked ID info and the two ID image sources.
 */
data class KycReviewModel(
    val fullName: String,
    val nationality: String?,
    val idType: Int,
    val maskedIdNumber: String,
    val idExpireDate: String?,
    val birthday: String?,
    val gender: Int?,
    val frontSource: String?,
    val backSource: String?,
    val faceCompleted: Boolean,
)
