/*
 * Carries a single required holderId string and is marked @Serializable with a fixed serial name.
 */
package card.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bribenex.data.card.dto.HolderInfoDto")
data class HolderInfoDto(
    val holderId: String
)
