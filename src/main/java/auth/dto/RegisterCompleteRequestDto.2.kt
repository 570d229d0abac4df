package auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding requires all five.
 */
@Serializable
@SerialName("com.bribenex.data.auth.dto.RegisterCompleteRequestDto")
public data class RegisterCompleteRequestDto(
  public val email: String,
  public val challenge: String,
  public val password: String,
  public val protocolAgreed: Boolean,
  public val protocolVersion: String,
)
