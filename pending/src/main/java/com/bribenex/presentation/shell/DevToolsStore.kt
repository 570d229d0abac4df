package com.bribenex.presentation.shell

import O8.x_2
import analytics.AddressValidator
import app.auth5.AccountRepository
import app.auth5.TokenStatus
import com.bribenex.presentation.Store
import app.config3.AppConfig
import app.config3.DebugToggle
import app.config3.StateHolders
import config.StringResolver
import app.device.PushFlowHolder
import devtools.DevToolsCopyTask
import devtools.DevToolsDebugSync
import app.devtools.DevToolsDispatch
import app.devtools.DevToolsEffect
import devtools.DevToolsEnvLoad
import app.devtools.DevToolsEvent
import app.devtools.DevToolsFpsLoad
import devtools.DevToolsState
import devtools.EntryPoint
import app.model.AppDispatchers
import app.prefs.LanguageRepository
import app.prefs.SyncKeyValueStore
import app.session.ApiService
import app.session2.EnvironmentSwitcher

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
    scope: x_2,
    dispatchers: AppDispatchers,
) : Store<DevToolsState, DevToolsEvent, Any>(
    DevToolsState(false, null, null, false, true, false, false),
    scope,
    dispatchers,
) {

    val appVersion: String = "1.1.0"

    /**
     * Load and Logout only change state when not already in progress, so a repeated tap returns
     * the same state and applyEffect sees no transition. Loaded, Failed and ClearSession clear
     * those flags, which lets a later Load or Logout run again.
     */
    override fun reduce(state: DevToolsState, intent: DevToolsEvent): DevToolsState = when (intent) {
        is DevToolsEvent.Load -> if (state.loading) state else state.copy(loading = true)
        is DevToolsEvent.Loaded -> state.copy(
            loading = false,
            info = intent.info,
            fpsOverlayEnabled = intent.fpsOverlayEnabled,
            sslPinningEnabled = intent.sslPinningEnabled,
            threeDsInjectEnabled = intent.threeDsInjectEnabled,
        )
        is DevToolsEvent.PushTokenChanged -> state.copy(pushToken = intent.token)
        is DevToolsEvent.ToggleFpsOverlay -> state.copy(fpsOverlayEnabled = false)
        is DevToolsEvent.Copy -> state
        is DevToolsEvent.CopiedResult -> state
        is DevToolsEvent.SwitchEnvironment -> state
        is DevToolsEvent.EnvSaved -> state
        is DevToolsEvent.ToggleSslPinning -> state.copy(sslPinningEnabled = false)
        is DevToolsEvent.ArmThreeDsInject -> state.copy(threeDsInjectEnabled = false)
        is DevToolsEvent.Logout -> if (state.clearingSession) state else state.copy(clearingSession = true)
        is DevToolsEvent.ClearSession -> state.copy(clearingSession = false)
        is DevToolsEvent.Failed -> state.copy(loading = false)
    }

    /**
     * Effects are keyed to old-to-new transitions, so an intent that reduce ignored starts no
     * work.
     */
    override fun applyEffect(intent: DevToolsEvent, old: DevToolsState, new: DevToolsState) {
        when {
            // Only the Load that moved loading from false to true starts the fetches; one arriving
            // mid-load does nothing.
            intent is DevToolsEvent.Load &&
                !old.loading && new.loading -> {
                consume(DevToolsFpsLoad(this, null))
                consume(DevToolsDispatch(this, null))
            }
            intent is DevToolsEvent.Copy ->
                consume(DevToolsCopyTask(this, null, null))
            intent is DevToolsEvent.CopiedResult ->
                sendEffect(DevToolsEffect.Toast(if (intent.success) "devtools.copied" else "devtools.copyFailed"))
            intent is DevToolsEvent.SwitchEnvironment ->
                consume(DevToolsEnvLoad(this, intent, null))
            intent is DevToolsEvent.EnvSaved ->
                sendEffect(DevToolsEffect.Toast("devtools.env.saved"))
            // Gated on the clearingSession transition, so a second Logout while clearing does not
            // log out twice.
            intent is DevToolsEvent.Logout && !old.clearingSession && new.clearingSession -> {
                // Local logout, then reset the session state.
                environmentSwitcher.logout(TokenStatus.UserLogout)
                // ClearSession sets clearingSession back to false and shows the cleared toast, so
                // Logout can run again later.
                sendAction(DevToolsEvent.ClearSession)
            }
            intent is DevToolsEvent.ClearSession ->
                sendEffect(DevToolsEffect.Toast("devtools.session.cleared"))

            // Only acts when the flag actually changed.
            intent is DevToolsEvent.ToggleFpsOverlay &&
                old.fpsOverlayEnabled != new.fpsOverlayEnabled -> {
                DebugToggle.setEnabled(new.fpsOverlayEnabled)
                consume(DevToolsDebugSync(this, new, null))
            }
            intent is DevToolsEvent.ToggleSslPinning &&
                old.sslPinningEnabled != new.sslPinningEnabled -> {
                // The stored flag is the inverse: it marks pinning as disabled.
                debugDataSource.putBoolean("debug.sslPinning.disabled", !new.sslPinningEnabled)
                sendEffect(DevToolsEffect.Toast("devtools.pinning.saved"))
            }
            intent is DevToolsEvent.ArmThreeDsInject &&
                old.threeDsInjectEnabled != new.threeDsInjectEnabled -> {
                StateHolders.set(null)
                sendEffect(
                    DevToolsEffect.Toast(
                        if (new.threeDsInjectEnabled) "devtools.threeds.armed" else "devtools.threeds.disarmed",
                    ),
                )
            }
            intent is DevToolsEvent.Failed -> sendEffect(DevToolsEffect.Toast("devtools.op.failed"))
            // Not transition-gated: every Loaded pushes the loaded FPS flag into DebugToggle.
            intent is DevToolsEvent.Loaded -> DebugToggle.setEnabled(intent.fpsOverlayEnabled)
            else -> Unit
        }
    }

    /**
     * Any store error becomes Failed, which clears loading, so a failed load does not block the
     * next Load.
     */
    override fun onError(error: Throwable) {
        sendAction(DevToolsEvent.Failed)
    }

    /** Collects the values shown on the console. */
    suspend fun buildState(): EntryPoint {
        // The session may be null. The user fields below are then null, while the environment,
        // version and device fields are still filled.
        val session = sessionStore.currentSession()
        return EntryPoint(
            environmentName = config.env.name,
            apiBaseUrl = config.apiBaseUrl,
            appVersion = appVersion,
            deviceId = installTracker.deviceId(),
            mindboxAvailable = sessionStore.mindboxInstance() != null,
            mindboxDeviceUuid = sessionStore.mindboxDeviceUuid(),
            userId = session?.uid,
            email = session?.email,
            hasPaymentMethod = session?.hasPayPassword,
            language = session?.language,
            region = session?.region,
            poiStatus = session?.poiStatus,
            poaStatus = session?.poaStatus,
            pofStatus = session?.pofStatus,
        )
    }
}
