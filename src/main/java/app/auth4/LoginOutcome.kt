package app.auth4

/** 登录成功的结果：携带会话快照。 */
data class LoginOutcome(
    val session: SessionSnapshot,
    val newlyRegistered: Boolean = false,
)
