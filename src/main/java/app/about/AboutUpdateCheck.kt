/*
 * Runs the forced version check on the IO dispatcher while suspending the caller. It then sends
 * the result to the store as Loaded, back on the calling context.
 */
package app.about

import com.bribenex.presentation.preference.AboutStore
import kotlinx.coroutines.withContext

class AboutUpdateCheck(private val aboutStore: AboutStore) {
    suspend fun run() {
        val updateChecker = aboutStore.appInfo
        val result = withContext(updateChecker.dispatchers.ioDispatcher) { updateChecker.checkVersion(true) }
        aboutStore.sendAction(Loaded(result))
    }
}
