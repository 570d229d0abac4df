/*
 * Runs the version check on the IO dispatcher, then reads the dismissed version from preferences
 * and dispatches both together as one Checked action.
 */
package app.about

import com.bribenex.presentation.preference.AppUpdateGateStore
import kotlinx.coroutines.withContext

suspend fun AppUpdateGateStore.loadDismissedVersion() {
    val result = withContext(updateRepository.dispatchers.ioDispatcher) {
        updateRepository.checkVersion(false)
    }
    val dismissedVersion = versionChecker.prefs.getString("update.dismissedVersion")
    sendAction(Checked(result, dismissedVersion))
}
