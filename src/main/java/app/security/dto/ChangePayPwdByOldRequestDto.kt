package app.security.dto

import kotlinx.serialization.Serializable

/** 通过旧支付密码修改支付密码 */
@Serializable
data class ChangePayPwdByOldRequestDto(
    val oldPayPassword: String,
    val newPayPassword: String,
)
