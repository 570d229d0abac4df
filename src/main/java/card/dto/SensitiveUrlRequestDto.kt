/*
 * A request pair of cardId and challenge strings, serialized by SensitiveUrlRequestDtoSerializer.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable(with = SensitiveUrlRequestDtoSerializer::class)
data class SensitiveUrlRequestDto(
    val cardId: String,
    val challenge: String
)
