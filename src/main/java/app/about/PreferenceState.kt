/*
 * Preference screen state: load progress flags plus the current language and theme.
 */
package app.about

import app.locale.Language
import app.theme.ThemeMode

data class PreferenceState(
    val loading: Boolean,
    val loaded: Boolean,
    val locale: Language,
    val themeMode: ThemeMode,
)
