/*
 * Serializable reference to a holder by string identifier; holderId must be present when decoding.
 */
package asset.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.data.asset.dto.AssetHolderRefDto")
data class AssetHolderRefDto(
    val holderId: String,
)
