/*
 * Holds two required strings, phoneNumber and code, whose serializer comes from the @Serializable
 * plugin.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable
data class SmsVerifyRequestDto(
    val phoneNumber: String,
    val code: String
)
