package app.navigation

/** The part of the Settings page a route opens on. */
enum class SettingsSection {
    LANGUAGE,
    THEME,
}
