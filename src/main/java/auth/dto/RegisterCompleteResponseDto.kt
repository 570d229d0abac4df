/*
 * Registration-completion response encoded by RegisterCompleteResponseSerializer. The first five
 * properties are required, and the other six default to false or null when absent.
 */
package auth.dto

import kotlinx.serialization.Serializable

@Serializable(with = RegisterCompleteResponseSerializer::class)
internal data class RegisterCompleteResponseDto(
    val token: String,
    val tokenName: String,
    val userId: String,
    val uid: String,
    val email: String,
    val hasPayPassword: Boolean = false,
    val language: String? = null,
    val region: String? = null,
    val poiStatus: String? = null,
    val poaStatus: String? = null,
    val pofStatus: String? = null,
)
