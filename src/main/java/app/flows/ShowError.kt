package app.flows

/**
 * Effect with an error code and a message that may be null.
 */
data class ShowError(val code: String, val msg: String?) : Effect
