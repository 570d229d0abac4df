/*
 * One-shot error effect holding an error code and an optional message.
 */
package app.auth3

internal data class ShowErrorEffect(
    val code: String,
    val message: String?,
) : ForgotPwdEffect {
    override fun toString(): String = "ShowError(code=$code, msg=$message)"
}
