/*
 * Serializable response whose token, tokenName, uid, email and hasPayPassword are required, while
 * language, region and the three status strings decode to null when missing.
 */
package auth.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponseDto(
    val token: String,
    val tokenName: String,
    val uid: String,
    val email: String,
    val hasPayPassword: Boolean,
    val language: String? = null,
    val region: String? = null,
    val poiStatus: String? = null,
    val poaStatus: String? = null,
    val pofStatus: String? = null
)
