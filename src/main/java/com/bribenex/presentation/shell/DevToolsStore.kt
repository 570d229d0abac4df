/*
 * Runs the developer console as a store: reduce maps each DevToolsEvent to a new DevToolsState,
 * and applyEffect then reacts to the same event with both the old and the new state. Load and
 * Logout are guarded by the loading and clearingSession flags, so repeating either one before it
 * completes starts no second job. Each toggle writes its flag to state first, and applyEffect
 * applies or persists it only when the value really changed. onError turns any reported error into
 * a Failed event, which clears loading and shows a toast.
 */
package com.bribenex.presentation.shell

import app.clipboard.AddressValidator
import app.auth5.AccountRepository
import app.auth5.TokenListener
import app.auth5.TokenStatus
import com.bribenex.presentation.Store
import app.config3.AppConfig
import app.config3.DebugToggle
import app.config3.StateHolders
import app.devtools.CopiedResult
import config.StringResolver
import app.device.PushFlowHolder
import devtools.devToolsCopyTask
import devtools.devToolsDebugSync
import app.devtools.devToolsDispatch
import app.devtools.DevToolsEvent
import app.devtools.devToolsFpsLoad
import app.devtools.DevToolsInfo
import app.devtools.DevToolsLoaded
import app.devtools.DevToolsState
import app.devtools.PushTokenChanged
import app.devtools.Toast
import devtools.devToolsEnvLoad
import app.model.AppDispatchers
import app.prefs.LanguageRepository
import app.prefs.SyncKeyValueStore
import app.session.ApiService
import app.session2.EnvironmentSwitcher
import kotlinx.coroutines.CoroutineScope

/**
 * DEBUG: store of the developer console (build environment, install id, push token,
 * session state and the debug toggles).
 */
class DevToolsStore(
    val config: AppConfig,
    val installTracker: StringResolver,
    val sessionStore: ApiService,
    val pushFlowHolder: PushFlowHolder,
    val operationLogger: AddressValidator,
    val environmentSwitcher: AccountRepository,
    val cookieStore: EnvironmentSwitcher,
    val logoutHandler: LanguageRepository,
    val debugDataSource: SyncKeyValueStore,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<DevToolsState, DevToolsEvent, Any>(
    DevToolsState(false, null, null, false, true, false, false),
    scope,
    dispatchers,
) {

    /**
     * Fixed version string that buildInfo reports; it is not read from AppConfig.
     */
    val appVersion: String = "1.1.0"

    /**
     * Copy, CopiedResult, SwitchEnvironment and EnvSaved return the state unchanged, so their work
     * happens only in applyEffect. Failed clears loading but keeps info and the toggle flags.
     */
    override fun reduce(state: DevToolsState, intent: DevToolsEvent): DevToolsState = when (intent) {
        is DevToolsEvent.Load -> if (state.loading) state else state.copy(loading = true)
        is DevToolsLoaded -> state.copy(
            loading = false,
            info = intent.info,
            fpsOverlayEnabled = intent.fpsOverlayEnabled,
            sslPinningEnabled = intent.sslPinningEnabled,
            threeDsInjectEnabled = intent.threeDsInjectEnabled,
        )
        is PushTokenChanged -> state.copy(pushToken = intent.token)
        is DevToolsEvent.ToggleFpsOverlay -> state.copy(fpsOverlayEnabled = intent.enabled)
        is DevToolsEvent.Copy -> state
        is CopiedResult -> state
        is DevToolsEvent.SwitchEnvironment -> state
        is DevToolsEvent.EnvSaved -> state
        is DevToolsEvent.ToggleSslPinning -> state.copy(sslPinningEnabled = intent.enabled)
        is DevToolsEvent.ArmThreeDsInject -> state.copy(threeDsInjectEnabled = intent.enabled)
        is DevToolsEvent.Logout -> if (state.clearingSession) state else state.copy(clearingSession = true)
        is DevToolsEvent.ClearSession -> state.copy(clearingSession = false)
        is DevToolsEvent.Failed -> state.copy(loading = false)
    }

    override fun applyEffect(intent: DevToolsEvent, old: DevToolsState, new: DevToolsState) {
        // Branches are tried in order and only the first match runs. An event with no branch, such
        // as PushTokenChanged or a toggle whose value did not change, falls to else and does
        // nothing.
        when {
            // A Load sent while loading is already true gives old.loading true, so both loaders
            // start only once per loading cycle.
            intent is DevToolsEvent.Load &&
                !old.loading && new.loading -> {
                // loading stays true until DevToolsLoaded or Failed comes back through reduce.
                consume { devToolsFpsLoad() }
                consume { devToolsDispatch() }
            }
            intent is DevToolsEvent.Copy ->
                consume { devToolsCopyTask() }
            // The copy outcome picks one of two toast keys; ok false gives devtools.copyFailed.
            intent is CopiedResult ->
                sendEffect(Toast(if (intent.ok) "devtools.copied" else "devtools.copyFailed"))
            intent is DevToolsEvent.SwitchEnvironment ->
                consume { devToolsEnvLoad(intent) }
            intent is DevToolsEvent.EnvSaved ->
                sendEffect(Toast("devtools.env.saved"))
            // Uses the same guard as Load: a second Logout while clearingSession is true leaves
            // state unchanged and skips the logout call.
            intent is DevToolsEvent.Logout && !old.clearingSession && new.clearingSession -> {
                // Local logout, then reset the session state.
                (environmentSwitcher as TokenListener).onTokenEvent(TokenStatus.UserLogout, null)
                // ClearSession passes back through reduce, which sets clearingSession to false so
                // a later Logout can run again, and then shows the cleared toast.
                sendAction(DevToolsEvent.ClearSession)
            }
            intent is DevToolsEvent.ClearSession ->
                sendEffect(Toast("devtools.session.cleared"))

            // Only acts when the flag actually changed.
            intent is DevToolsEvent.ToggleFpsOverlay &&
                old.fpsOverlayEnabled != new.fpsOverlayEnabled -> {
                // The global toggle is set right away, and the sync task then receives the whole
                // new state.
                DebugToggle.setEnabled(new.fpsOverlayEnabled)
                consume { devToolsDebugSync(new) }
            }
            intent is DevToolsEvent.ToggleSslPinning &&
                old.sslPinningEnabled != new.sslPinningEnabled -> {
                // The stored flag is the inverse: it marks pinning as disabled.
                debugDataSource.putBoolean("debug.sslPinning.disabled", !new.sslPinningEnabled)
                sendEffect(Toast("devtools.pinning.saved"))
            }
            intent is DevToolsEvent.ArmThreeDsInject &&
                old.threeDsInjectEnabled != new.threeDsInjectEnabled -> {
                // Arming stores the prefix followed by the millisecond clock, for example
                // devtools-mock-12345. Disarming sets the value back to null.
                StateHolders.nullState.value = if (new.threeDsInjectEnabled) "devtools-mock-" + System.currentTimeMillis() else null
                sendEffect(
                    Toast(
                        if (new.threeDsInjectEnabled) "devtools.threeds.armed" else "devtools.threeds.disarmed",
                    ),
                )
            }
            intent is DevToolsEvent.Failed -> sendEffect(Toast("devtools.op.failed"))
            // There is no old/new comparison here, so every DevToolsLoaded pushes the loaded
            // overlay flag to DebugToggle again.
            intent is DevToolsLoaded -> DebugToggle.setEnabled(intent.fpsOverlayEnabled)
            else -> Unit
        }
    }

    override fun onError(error: Throwable) {
        // Sends the error through the event loop, so reduce clears loading and applyEffect shows
        // the failure toast.
        sendAction(DevToolsEvent.Failed)
    }

    /** Collects the values shown on the console. */
    suspend fun buildInfo(): DevToolsInfo {
        // The snapshot is read once. When it is null, every session-derived field below is null,
        // while hasSession comes separately from getToken.
        val session = sessionStore.getSnapshot()
        return DevToolsInfo(
            envName = config.env.name,
            apiBaseUrl = config.apiBaseUrl,
            appVersion = appVersion,
            deviceId = installTracker.deviceId(),
            hasSession = sessionStore.getToken() != null,
            tokenName = sessionStore.getTokenName(),
            uid = session?.uid,
            email = session?.email,
            hasPayPassword = session?.hasPayPassword,
            language = session?.language,
            region = session?.region,
            poiStatus = session?.poiStatus,
            poaStatus = session?.poaStatus,
            pofStatus = session?.pofStatus,
        )
    }
}
