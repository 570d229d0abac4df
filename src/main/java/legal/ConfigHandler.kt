package legal

import app.language.ThemeRepository
import app.model.AppDispatchers
import app.theme.ThemeMode

/** Keeps the theme mode picked in Settings. */
class ConfigHandler(
    val themeRepository: ThemeRepository,
    val dispatchers: AppDispatchers,
) {
    suspend fun saveThemeMode(mode: ThemeMode) = SaveConfigAction(this, mode)()
}
