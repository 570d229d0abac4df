/*
 * Effect asking the screen to show an error; code and message may be null.
 */
package app.about

data class ShowError(val code: String?, val msg: String?) : AboutEffect
