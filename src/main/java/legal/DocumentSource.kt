package legal

import app.cache.AppPrefs
import app.language.ThemeRepository
import app.model.AppDispatchers

/** Reads the stored language and theme mode for Settings. */
class DocumentSource(
    val themeRepository: ThemeRepository,
    val dispatchers: AppDispatchers,
) {
    suspend fun loadPreferences(): AppPrefs = LoadDocumentUrl(this)()
}
