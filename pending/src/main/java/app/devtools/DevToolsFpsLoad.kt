package app.devtools

import app.config3.StateHolders
import com.bribenex.presentation.shell.DevToolsStore

suspend fun DevToolsStore.devToolsFpsLoad() {
    val info = this.buildInfo()
    // The cast throws if the flag is missing or not a Boolean.
    val fpsOverlay = this.configReader.dataSource.readFlag("debug.fpsOverlay") as Boolean
    // Pinning is on unless it was explicitly disabled.
    val sslPinning = !this.debugFlags.prefs.getBoolean("debug.sslPinning.disabled", false)
    // Counts as enabled whenever any session value is present.
    val threeDsEnabled = StateHolders.sessionStateFlow.value != null
    this.sendAction(DevToolsLoaded(info, fpsOverlay, sslPinning, threeDsEnabled))
}
