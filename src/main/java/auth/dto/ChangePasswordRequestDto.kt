/*
 * Holds an old and new password, and the with argument sends its encoding through
 * ChangePasswordRequestSerializer.
 */
package auth.dto

import kotlinx.serialization.Serializable

@Serializable(with = ChangePasswordRequestSerializer::class)
internal data class ChangePasswordRequestDto(
    val oldPassword: String,
    val newPassword: String,
)
