package app.security.dto

import kotlinx.serialization.Serializable

/** 换绑邮箱请求 */
@Serializable
data class ChangeEmailRequestDto(
    val newEmail: String,
    val newChallenge: String,
)
