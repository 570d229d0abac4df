/*
 * Loads app preferences on the IO dispatcher, then feeds them back to the store as a PrefsLoaded
 * action.
 */
package app.about

import com.bribenex.presentation.preference.PreferenceStore
import kotlinx.coroutines.withContext

suspend fun PreferenceStore.loadPreferences() {
    val prefs = withContext(preferenceRepository.dispatchers.ioDispatcher) {
        preferenceRepository.loadPreferences()
    }
    sendAction(PrefsLoaded(prefs))
}
