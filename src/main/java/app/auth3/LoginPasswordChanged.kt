/*
 * Login action carrying new password text.
 */
package app.auth3

data class LoginPasswordChanged(
    val v: String,
) : LoginAction {
    /**
     * Prints under the name PasswordChanged rather than the class name.
     */
    override fun toString(): String = "PasswordChanged(v=$v)"
}
