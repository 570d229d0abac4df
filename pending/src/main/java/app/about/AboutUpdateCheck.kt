package app.about

import com.bribenex.presentation.preference.AboutStore
import kotlinx.coroutines.withContext

class AboutUpdateCheck(private val aboutStore: AboutStore) {
    suspend fun run() {
        val updateChecker = aboutStore.updateChecker
        // The check runs on the IO dispatcher; the result action is sent from the caller's
        // context.
        val result = withContext(updateChecker.dispatchers.io) { updateChecker.check(true) }
        aboutStore.sendAction(AboutIntent.Loaded(result))
    }
}
