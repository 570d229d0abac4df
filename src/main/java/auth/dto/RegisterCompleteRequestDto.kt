/*
 * Registration-completion request with five required properties, encoded by the plugin-generated
 * serializer under an explicit serial name.
 */
package auth.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bribenex.data.auth.dto.RegisterCompleteRequestDto")
internal data class RegisterCompleteRequestDto(
    val email: String,
    val challenge: String,
    val password: String,
    val protocolAgreed: Boolean,
    val protocolVersion: String,
)
