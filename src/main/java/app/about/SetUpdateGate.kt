/*
 * Opens the download URL on the main dispatcher, then dispatches ForceToggleIntent carrying
 * whether the open succeeded.
 */
package app.about

import app.language.openUrl
import com.bribenex.presentation.preference.AppUpdateGateStore
import kotlinx.coroutines.withContext

suspend fun AppUpdateGateStore.setUpdateGate(downloadUrl: String) {
    val applied = withContext(settings.dispatchers.mainDispatcher) {
        openUrl(settings, downloadUrl)
    }
    sendAction(ForceToggleIntent(applied))
}
