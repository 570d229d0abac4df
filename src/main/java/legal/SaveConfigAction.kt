/*
 * Persists the given theme mode through the handler's theme repository settings.
 */
package legal

import app.theme.ThemeMode

class SaveConfigAction(
    private val handler: ConfigHandler,
    private val config: ThemeMode,
) {
    suspend operator fun invoke() {
        handler.themeRepository.settings.saveMode(config)
    }
}
