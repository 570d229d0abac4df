package legal

import app.language.UserLanguageRepository
import app.locale.Language
import app.model.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Tells the server the language picked in Settings, in the background. */
class PreferenceUseCase(
    val languageRepository: UserLanguageRepository,
    private val scope: CoroutineScope,
    private val dispatchers: AppDispatchers,
) {
    fun reportUrlLoad(language: Language) {
        scope.launch(dispatchers.ioDispatcher) { ReportUrlLoad(this@PreferenceUseCase, language)() }
    }
}
