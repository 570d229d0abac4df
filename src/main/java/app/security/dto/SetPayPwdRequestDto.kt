/*
 * Request body with a single pay password field, encoded by SetPayPwdRequestDtoSerializer.
 */
package app.security.dto

import kotlinx.serialization.Serializable

@Serializable(with = SetPayPwdRequestDtoSerializer::class)
public data class SetPayPwdRequestDto(
    public val payPassword: String
)
