/*
 * A NavigationEffect with an error code, plus a message and hint key that default to null, printed
 * as ShowError.
 */
package app.auth3

data class ShowErrorWithHint(
    val code: String,
    val msg: String? = null,
    val hintKey: String? = null,
) : NavigationEffect {
    override fun toString(): String = "ShowError(code=$code, msg=$msg, hintKey=$hintKey)"
}
