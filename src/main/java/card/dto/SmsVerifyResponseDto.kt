/*
 * Holds the single required challenge string that SmsVerifyResponseDtoSerializer reads and writes
 * at index 0.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable
data class SmsVerifyResponseDto(
    val challenge: String
)
