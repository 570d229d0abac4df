/*
 * Intent for a chosen theme mode; toString prints it as SelectThemeMode.
 */
package app.about

import app.theme.ThemeMode

data class ThemeModeSelected(val mode: ThemeMode) : PreferenceIntent {
    override fun toString(): String = "SelectThemeMode(mode=$mode)"
}
