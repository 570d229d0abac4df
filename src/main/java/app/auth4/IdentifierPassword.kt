/*
 * Identifier-and-password auth request whose toString shows the identifier but masks the password.
 */
package app.auth4

/** 账号 + 登录密码。 */
data class IdentifierPassword(
    val identifier: LoginIdentifier,
    val password: String
) : AuthRequest {
    override fun toString(): String = "Password(identifier=$identifier, password=***)"
}
