/*
 * Serializable reference to a current application, carrying only its integer status, which has no
 * default.
 */
package asset.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.data.asset.dto.AssetCurrentApplyRefDto")
data class AssetCurrentApplyRefDto(
    val status: Int,
)
