package app.about

/** What the update gate's store is asked to do. */
sealed interface UpdateIntent

data object StartIntent : UpdateIntent

/** Opens the update URL. */
data object ReloadIntent : UpdateIntent

data object DismissIntent : UpdateIntent

/** The end of an open of the update URL: [enabled] when it opened. */
data class ForceToggleIntent(val enabled: Boolean) : UpdateIntent
