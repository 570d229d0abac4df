/*
 * Serializable email and password pair; both fields must be present when decoding.
 */
package auth.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequestDto(
    val email: String,
    val password: String
)
