/*
 * Error effect with a required code, plus an optional message and hint key.
 */
package app.auth3

data class ShowError3(
    val code: String,
    val msg: String? = null,
    val hintKey: String? = null,
) : ErrorEffect {
    /**
     * Prints as ShowError, not ShowError3.
     */
    override fun toString(): String = "ShowError(code=$code, msg=$msg, hintKey=$hintKey)"
}
