/*
 * Event carrying loaded info plus the three current toggle flags.
 */
package app.devtools

data class DevToolsLoaded(
    val info: DevToolsInfo,
    val fpsOverlayEnabled: Boolean,
    val sslPinningEnabled: Boolean,
    val threeDsInjectEnabled: Boolean,
) : DevToolsEvent
