package app.auth4

/** 邮箱登录标识。 */
data class Email(val value: String) : LoginIdentifier
