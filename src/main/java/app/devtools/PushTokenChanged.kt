/*
 * Dev-tools event; token is null when emitted token is null.
 */
package app.devtools

data class PushTokenChanged(val token: String?) : DevToolsEvent
