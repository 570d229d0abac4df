package app.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Persisted profile cache. */
@Serializable
@SerialName("com.bribenex.data.auth.PersistedSnapshotDto")
data class PersistedSnapshotDto(
    val uid: String,
    val email: String,
    val hasPayPassword: Boolean,
    val language: String,
    val region: String,
    val poiStatus: String? = null,
    val poaStatus: String? = null,
    val pofStatus: String? = null,
)
