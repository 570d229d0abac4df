/*
 * Email plus captchaToken, with encoding done by RegisterSendCodeRequestSerializer.
 */
package auth.dto

import kotlinx.serialization.Serializable

@Serializable(with = RegisterSendCodeRequestSerializer::class)
internal data class RegisterSendCodeRequestDto(
    val email: String,
    val captchaToken: String = "",
)
