package app.security.dto

import kotlinx.serialization.Serializable

/** 通过邮箱验证 challenge 重置支付密码 */
@Serializable
data class ChangePayPwdByEmailRequestDto(
    val challenge: String,
    val newPayPassword: String,
)
