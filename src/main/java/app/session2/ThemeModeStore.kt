/*
 * Loads and saves the theme mode under the preference key pref.theme.mode. Each value is pushed
 * into ThemeStore's mode state and then committed. Saving writes the preference before updating
 * ThemeStore. modeState exposes ThemeStore's dark-mode flow.
 */
package app.session2

import app.prefs.LanguageRepository
import app.theme.ThemeMode
import app.theme.ThemeStore

class ThemeModeStore(
    private val dataStore: LanguageRepository
) {
    val modeState = ThemeStore.darkModeFlow

    suspend fun loadMode() {
        val value = dataStore.prefs.getString("pref.theme.mode")
        val mode = ThemeMode.parse(value)

        ThemeStore.modeState.value = mode
        ThemeStore.commit()
    }

    suspend fun saveMode(mode: ThemeMode) {
        dataStore.prefs.putString("pref.theme.mode", mode.name)
        ThemeStore.modeState.value = mode
        ThemeStore.commit()
    }
}
