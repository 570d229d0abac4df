package auth.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Decoding fails if either field is absent, yet captchaToken may be empty.
 */
@Serializable
data class ForgotSendCodeRequestDto(
    val email: String,
    // Always sent and expected when decoding, even though it defaults to empty
    @Required val captchaToken: String = ""
)
