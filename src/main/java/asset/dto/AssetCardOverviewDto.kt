/*
 * Serializable overview of asset cards; every field has a default, so input missing any key still
 * decodes.
 */
package asset.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.data.asset.dto.AssetCardOverviewDto")
data class AssetCardOverviewDto(
    val holder: AssetHolderRefDto? = null,
    val cardCount: Int = 0,
    val currentApply: AssetCurrentApplyRefDto? = null,
)
