package app.theme

/** The theme the user picked: follow the system, or always light or dark. */
enum class ThemeMode {
    SYSTEM,
    LIGHT,
    DARK;

    companion object {
        /** The mode stored under its name; a missing or unknown name is SYSTEM. */
        fun parse(value: String?): ThemeMode = entries.firstOrNull { it.name == value } ?: SYSTEM
    }
}
