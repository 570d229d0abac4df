package asset.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body without any fields. */
@Serializable
@SerialName("com.example.data.asset.dto.AssetEmptyRequestDto")
class AssetEmptyRequestDto
