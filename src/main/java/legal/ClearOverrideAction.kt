/*
 * Saves the given Language as the manual language choice through the preference store.
 */
package legal

import app.locale.Language

class ClearOverrideAction(
    private val store: PreferenceSettings,
    private val appInfo: Language,
) {
    suspend operator fun invoke(): Unit =
        store.themeRepository.languageSource.saveManualLanguage(appInfo)
}
