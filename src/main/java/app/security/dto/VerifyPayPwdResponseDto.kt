package app.security.dto

import kotlinx.serialization.Serializable

/** 校验支付密码响应：返回 challenge */
@Serializable
data class VerifyPayPwdResponseDto(
    val challenge: String
)
