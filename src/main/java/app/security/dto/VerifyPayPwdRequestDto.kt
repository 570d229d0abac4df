package app.security.dto

import kotlinx.serialization.Serializable

/** 校验支付密码请求 */
@Serializable
data class VerifyPayPwdRequestDto(
    val payPassword: String,
    val scene: String,
    val cardId: String? = null,
)
