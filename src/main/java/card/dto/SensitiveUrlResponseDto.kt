/*
 * A response holding accessUrl, an integer expiresInSeconds and allowedOrigin, serialized by
 * SensitiveUrlResponseDtoSerializer.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable(with = SensitiveUrlResponseDtoSerializer::class)
data class SensitiveUrlResponseDto(
    val accessUrl: String,
    val expiresInSeconds: Int,
    val allowedOrigin: String
)
