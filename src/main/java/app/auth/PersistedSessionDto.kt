package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Session persistence projection.
 *
 * Nullable profile DTO が持続境界の `snapshot = null` を表す。
 */
@Serializable
@SerialName("com.bribenex.data.auth.PersistedSessionDto")
data class PersistedSessionDto(
    val token: String,
    val tokenName: String,
    val snapshot: PersistedSnapshotDto?,
)
