/*
 * Error action carrying a code and an optional message; toString prints it under the name
 * ShowError.
 */
package app.auth3

internal data class ShowError2(val code: String, val msg: String?) : TokenRequest {
    override fun toString(): String = "ShowError(code=$code, msg=$msg)"
}
