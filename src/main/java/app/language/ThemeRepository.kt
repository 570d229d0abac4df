/*
 * Builds AppPrefs from the stored language tag and the stored theme-mode string.
 */
package app.language

import app.session2.LanguagePreferences
import app.session2.ThemeModeStore
import app.prefs.LanguageRepository
import app.locale.Language
import app.cache.AppPrefs
import app.theme.ThemeMode

class ThemeRepository(
    val prefs: LanguageRepository,
    val languageSource: LanguagePreferences,
    val settings: ThemeModeStore,
) {
    suspend fun loadThemeMode(): AppPrefs {
        // A missing tag, or one that matches no Language, falls back to ZH_CN.
        val language = prefs.getLanguage()
            ?.let { tag -> Language.entries.firstOrNull { it.tag == tag } }
            ?: Language.ZH_CN
        val themeMode = ThemeMode.parse(prefs.prefs.getString("pref.theme.mode"))
        return AppPrefs(language, themeMode)
    }
}
