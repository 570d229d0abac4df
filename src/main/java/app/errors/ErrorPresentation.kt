/*
 * Pairs a display style with the message key shown for an error code.
 */
package app.errors

data class ErrorPresentation(
    val display: DisplayType,
    val messageKey: String,
)
