/*
 * Persists only the theme mode taken from the given state, on the IO dispatcher, ignoring its
 * other fields.
 */
package app.about

import com.bribenex.presentation.preference.PreferenceStore
import kotlinx.coroutines.withContext

suspend fun PreferenceStore.setThemeMode(value: PreferenceState) {
    withContext(localeProvider.dispatchers.ioDispatcher) {
        localeProvider.saveThemeMode(value.themeMode)
    }
}
