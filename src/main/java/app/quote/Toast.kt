/*
 * Pairs a code with an optional message, and the data class compares them by value.
 */
package app.quote

data class Toast(val code: String, val msg: String?)
