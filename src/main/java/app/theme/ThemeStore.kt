package app.theme

import android.content.res.Configuration
import android.content.res.Resources
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's theme: the chosen [mode] and whether the pages show dark colours. [commit] works the
 * colours out of the mode after it changes; in SYSTEM mode they follow the system's night mode.
 */
object ThemeStore {
    val modeState = MutableStateFlow(ThemeMode.SYSTEM)
    val mode: StateFlow<ThemeMode> = modeState

    private val dark = MutableStateFlow(false)
    val darkModeFlow: StateFlow<Boolean> = dark

    fun commit() {
        dark.value = when (modeState.value) {
            ThemeMode.DARK -> true
            ThemeMode.LIGHT -> false
            ThemeMode.SYSTEM ->
                Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }
    }
}
