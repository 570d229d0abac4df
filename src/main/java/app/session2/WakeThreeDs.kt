/*
 * Route registry entry holding a push id and a flag for immediate reveal.
 */
package app.session2

data class WakeThreeDs(
    val pushId: String,
    val revealImmediately: Boolean
) : RouteRegistry
