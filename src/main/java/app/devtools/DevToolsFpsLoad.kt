package app.devtools

import app.config3.StateHolders
import com.bribenex.presentation.shell.DevToolsStore

suspend fun DevToolsStore.devToolsFpsLoad() {
    val info = this.buildInfo()
    // A missing flag reads as false.
    val fpsOverlay = this.logoutHandler.prefs.getBoolean("debug.fpsOverlay")
    // Pinning is on unless it was explicitly disabled.
    val sslPinning = !this.debugDataSource.prefs.getBoolean("debug.sslPinning.disabled", false)
    // Counts as enabled whenever any session value is present.
    val threeDsEnabled = StateHolders.nullStateFlow.value != null
    this.sendAction(DevToolsLoaded(info, fpsOverlay, sslPinning, threeDsEnabled))
}
