package devtools

import app.devtools.CopiedResult
import app.devtools.DevToolsEvent
import app.devtools.DevToolsState
import com.bribenex.presentation.shell.DevToolsStore

/** Copies the shown values to the clipboard; nothing loaded yet counts as a failed copy. */
suspend fun DevToolsStore.devToolsCopyTask() {
    val info = state.value.info
    sendAction(CopiedResult(info != null && operationLogger.copy(info.toString())))
}

/** Keeps the FPS overlay flag across restarts (the start reads it back). */
suspend fun DevToolsStore.devToolsDebugSync(state: DevToolsState) {
    logoutHandler.prefs.putBoolean("debug.fpsOverlay", state.fpsOverlayEnabled)
}

/** Stores the environment override, then reports it saved. */
suspend fun DevToolsStore.devToolsEnvLoad(intent: DevToolsEvent.SwitchEnvironment) {
    cookieStore.switchEnvironment(intent.name)
    sendAction(DevToolsEvent.EnvSaved)
}
