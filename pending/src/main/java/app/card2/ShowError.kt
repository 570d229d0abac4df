package app.card2

/**
 * Code and message are independent, and either may be null.
 */
data class ShowError(val code: String?, val message: String?) : CardSensitiveEvent
