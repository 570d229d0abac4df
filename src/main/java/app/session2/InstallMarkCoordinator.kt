/*
 * Runs at most once per stored flag. If the flag is unset and the tracker already has a token, the
 * session is reset, and then the flag is written so later calls return at once.
 */
package app.session2

import app.prefs.LanguageRepository
import app.session.ApiService
import logging.Logger2

class InstallMarkCoordinator(
    private val installStore: LanguageRepository,
    private val tracker: ApiService,
    private val notifier: SessionResetter,
) {
    companion object {
        private const val KEY_INSTALL_MARKED = "install.marked"
    }

    suspend fun runInstallSequence() {
        val prefs = installStore.prefs
        val alreadyMarked = prefs.getBoolean(KEY_INSTALL_MARKED)
        if (alreadyMarked) return

        tracker.getToken()?.let {
            Logger2.sink.info { "Install mark found, resetting session" }
            notifier.reset(null)
        }
        // Written whether or not a token was found.
        prefs.putBoolean(KEY_INSTALL_MARKED, true)
    }
}
