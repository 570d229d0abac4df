package app.swap

/** Toast with a code and an optional message. */
data class Toast(val code: String, val msg: String?)
