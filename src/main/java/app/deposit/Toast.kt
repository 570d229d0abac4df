/*
 * UI message that holds a code and optional message text.
 */
package app.deposit

data class Toast(
    val code: String,
    val msg: String?,
) : UiMessage
