/*
 * Saves the given Language as the user language; a Failure result is logged rather than thrown,
 * and the caller gets no result back.
 */
package legal

import app.auth6.ErrorMessageProvider
import app.locale.Language
import logging.Logger3
import app.network.result.Failure

class ReportUrlLoad(
    private val repo: PreferenceUseCase,
    private val deviceInfo: Language,
) {
    suspend operator fun invoke() {
        val r = repo.languageRepository.setUserLanguage(deviceInfo)
        if (r is Failure) Logger3.log(null, ErrorMessageProvider(r, 4))
    }
}
