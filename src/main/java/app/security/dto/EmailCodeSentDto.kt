package app.security.dto

import kotlinx.serialization.Serializable

/** 邮箱验证码已发送：重发等待与过期时间（秒），缺省为 0 */
@Serializable
data class EmailCodeSentDto(
    val resendAfterSeconds: Int = 0,
    val expireInSeconds: Int = 0,
)
