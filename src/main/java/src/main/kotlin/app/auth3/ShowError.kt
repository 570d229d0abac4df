/*
 * A ForgotPwdEffect carrying an error code and an optional message.
 */
package app.auth3

data class ShowError(val code: String, val msg: String?) : ForgotPwdEffect
