/*
 * Dev-tools state: loading and clearing flags, optional info and push token, three toggles.
 */
package app.devtools

data class DevToolsState(
    val loading: Boolean,
    val info: DevToolsInfo?,
    val pushToken: String?,
    val fpsOverlayEnabled: Boolean,
    val sslPinningEnabled: Boolean,
    val threeDsInjectEnabled: Boolean,
    val clearingSession: Boolean,
)
