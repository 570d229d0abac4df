/*
 * Effect for a brief message named by a string key, such as the update open-failure key.
 */
package app.about

data class Toast(val messageKey: String) : AboutEffect
