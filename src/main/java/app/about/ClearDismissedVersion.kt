/*
 * Writes the given version under the update dismissed-version preference key.
 */
package app.about

import com.bribenex.presentation.preference.AppUpdateGateStore

suspend fun AppUpdateGateStore.clearDismissedVersion(nextVersion: String) {
    versionChecker.prefs.putString("update.dismissedVersion", nextVersion)
}
