package app.security.dto

import kotlinx.serialization.Serializable

/** 支付密码重置验证码：重发等待与过期时间（秒），缺省为 0 */
@Serializable
data class PayPwdResetCodeDto(
    val resendAfterSeconds: Int = 0,
    val expireInSeconds: Int = 0,
)
