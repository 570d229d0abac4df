package app.wallet.model

/** 用户信息 */
data class UserProfile(
    /** 用户 UID */
    val uid: String,
    /** 当前邮箱 */
    val email: String,
    /** 是否已设置支付密码 */
    val hasPayPassword: Boolean,
    /** POI 状态码 */
    val poiStatus: String?,
)
