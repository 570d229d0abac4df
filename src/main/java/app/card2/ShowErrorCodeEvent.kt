/*
 * UI event with an error code and optional message, printed as ShowError.
 */
package app.card2

data class ShowErrorCodeEvent(
    val code: String,
    val msg: String?,
    ) : UiEvent {
    override fun toString(): String = "ShowError(code=$code, msg=$msg)"
}
