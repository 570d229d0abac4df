package card.dto

import kotlinx.serialization.Serializable

/**
 * Uses the plugin-generated serializer. holderId has no default, so decoding requires it.
 */
@Serializable
data class HolderInfoDto(
    val holderId: String
)
