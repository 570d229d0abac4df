/*
 * A request of dialCode and phoneNumber strings, serialized by SmsSendRequestDtoSerializer.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable(with = SmsSendRequestDtoSerializer::class)
data class SmsSendRequestDto(
    val dialCode: String,
    val phoneNumber: String
)
