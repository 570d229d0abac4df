/*
 * Loads startup settings in order: language, theme mode, and the FPS overlay toggle read from
 * stored preferences.
 */
package app.di

import app.config3.AppConfig
import app.config3.DebugToggle
import org.koin.core.scope.Scope
import app.prefs.LanguageRepository
import app.session2.LanguagePreferences
import app.session2.ThemeModeStore

class FpsOverlayLoader(private val scope: Scope) {

    suspend fun invoke() {
        // The result is discarded; resolving it first forces AppConfig to be created before the
        // later loads.
        scope.get<AppConfig>()
        scope.get<LanguagePreferences>().loadLanguage()
        scope.get<ThemeModeStore>().loadMode()
        DebugToggle.setEnabled(scope.get<LanguageRepository>().prefs.getBoolean("debug.fpsOverlay"))
    }
}
