/*
 * UI event carrying the key of a toast message.
 */
package app.card2

data class Toast(
    val messageKey: String,
    ) : UiEvent
