/*
 * Serializable account profile: uid and email must be present, while hasPayPassword and poiStatus
 * may be null or absent.
 */
package asset.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.data.asset.dto.AssetMeDto")
data class AssetMeDto(
    val uid: String,
    val email: String,
    val hasPayPassword: Boolean? = null,
    val poiStatus: String? = null,
)
