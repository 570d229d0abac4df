/*
 * Clears the selected environment in the settings, then sends SaveEnvIntent to the store, in that
 * order.
 */
package app.about

import com.bribenex.presentation.preference.AboutStore

class AboutDismissAction(
    private val aboutStore: AboutStore,
    private val ev: EnvConfigIntent,
) {
    suspend fun run() {
        aboutStore.settings.switchEnvironment(null)
        aboutStore.sendAction(SaveEnvIntent)
    }
}
