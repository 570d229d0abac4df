/*
 * Saves the language picked in Settings by running ClearOverrideAction with this holder and that
 * language.
 */
package legal

import app.language.ThemeRepository
import app.locale.Language
import app.model.AppDispatchers

/** Keeps the language picked in Settings. */
class PreferenceSettings(
    val themeRepository: ThemeRepository,
    val dispatchers: AppDispatchers,
) {
    suspend fun saveLocale(language: Language) = ClearOverrideAction(this, language)()
}
