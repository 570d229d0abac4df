package app.auth

import kotlinx.serialization.Serializable

/**
 * Сохраняемый снимок данных сессии.
 */
@Serializable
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
