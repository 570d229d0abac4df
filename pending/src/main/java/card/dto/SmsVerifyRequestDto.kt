package card.dto

import h9.Serializable

@Serializable
data class SmsVerifyRequestDto(
    val phoneNumber: String,
    val code: String
)
