/*
 * Persists only the locale taken from the given state, on the IO dispatcher, ignoring its other
 * fields.
 */
package app.about

import com.bribenex.presentation.preference.PreferenceStore
import kotlinx.coroutines.withContext

suspend fun PreferenceStore.setLocale(value: PreferenceState) {
    withContext(themeRepository.dispatchers.ioDispatcher) {
        themeRepository.saveLocale(value.locale)
    }
}
