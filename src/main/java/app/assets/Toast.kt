/*
 * Assets-screen action with an optional code and message; either may be null.
 */
package app.assets

data class Toast(val code: String?, val message: String?) : AssetsAction
