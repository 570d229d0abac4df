/*
 * Serializable body of email, challenge and newPassword; none has a default, so decoding needs all
 * three.
 */
package auth.dto

import kotlinx.serialization.Serializable

@Serializable
data class ForgotResetRequestDto(
    val email: String,
    val challenge: String,
    val newPassword: String
)
