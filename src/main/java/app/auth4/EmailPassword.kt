/*
 * Email-and-password login request whose toString prints the email but masks the password.
 */
package app.auth4

/** 邮箱 + 密码登录。 */
data class EmailPassword(val email: Email, val password: String) : LoginRequest {
    override fun toString(): String = "Password(identifier=$email, password=***)"
}
