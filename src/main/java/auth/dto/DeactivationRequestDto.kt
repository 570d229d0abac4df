/*
 * Serializable body of password and challenge, plus a reason that decodes to null when absent.
 */
package auth.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeactivationRequestDto(
    val password: String,
    val challenge: String,
    val reason: String? = null
)
