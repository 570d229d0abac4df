/*
 * Immutable pair of the chosen language and theme mode.
 */
package app.cache

import app.locale.Language
import app.theme.ThemeMode

data class AppPrefs(val locale: Language, val themeMode: ThemeMode)
