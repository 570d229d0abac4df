/*
 * Opens an update download link through openUrl on the main dispatcher.
 */
package app.about

import app.language.openUrl
import com.bribenex.presentation.preference.AboutStore
import kotlinx.coroutines.withContext

internal suspend fun AboutStore.checkOpenUpdate(downloadUrl: String) {
    val opened = withContext(config.dispatchers.mainDispatcher) {
        openUrl(config, downloadUrl)
    }
    // The user is told only when openUrl reports failure; a successful open emits no effect.
    if (!opened) {
        sendEffect(Toast("preference.about.update.openFailed"))
    }
}
