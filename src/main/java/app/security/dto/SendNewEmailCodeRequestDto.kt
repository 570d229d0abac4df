package app.security.dto

import kotlinx.serialization.Serializable

/** 向新邮箱发送验证码请求（oldChallenge 可选） */
@Serializable
data class SendNewEmailCodeRequestDto(
    val newEmail: String,
    val oldChallenge: String? = null,
)
