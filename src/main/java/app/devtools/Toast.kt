/*
 * Wraps one message key; unlike the events here, it implements nothing.
 */
package app.devtools

data class Toast(val messageKey: String)
