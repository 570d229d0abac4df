/*
 * Card event with an error code and optional message, printed as ShowError.
 */
package app.card2

data class ShowErrorMessageEvent(
    val code: String,
    val msg: String?,
    ) : CardEvent {
    override fun toString(): String = "ShowError(code=$code, msg=$msg)"
}
