package app.devtools

/**
 * What the developer console's store reacts to; concrete events carry all the data.
 */
sealed interface DevToolsEvent {
    /** Reads the console's values (environment, device, session, toggles) and follows the push token. */
    data object Load : DevToolsEvent

    /** Copies the shown values to the clipboard. */
    data object Copy : DevToolsEvent

    /** Stores [name] as the environment override (the API base URL), ending the session first; null clears it. */
    data class SwitchEnvironment(val name: String?) : DevToolsEvent

    data object EnvSaved : DevToolsEvent

    data class ToggleFpsOverlay(val enabled: Boolean) : DevToolsEvent

    data class ToggleSslPinning(val enabled: Boolean) : DevToolsEvent

    /** Arms (or stops) the mock 3-D Secure challenge. */
    data class ArmThreeDsInject(val enabled: Boolean) : DevToolsEvent

    data object Logout : DevToolsEvent

    data object ClearSession : DevToolsEvent

    data object Failed : DevToolsEvent
}
