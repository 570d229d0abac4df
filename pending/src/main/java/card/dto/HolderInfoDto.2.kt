package card.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * holderId has no default, so decoding fails when the key is absent.
 */
@Serializable
@SerialName("com.bribenex.data.card.dto.HolderInfoDto")
data class HolderInfoDto(
    val holderId: String
)
