/*
 * Wraps the app's preferences DataStore in suspend get, put and remove calls keyed by plain
 * strings. Reads take the first snapshot of the data flow, and a read error yields empty
 * preferences, so getters then return null or false instead of throwing.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

/** Reads and writes simple key/value preferences backed by a DataStore. */
class PrefsStore(context: Context) {

    /**
     * Taking the application context means this class holds no reference to an activity.
     */
    private val dataStore = context.applicationContext.dataStore

    suspend fun getString(key: String): String? {
        val prefs = dataStore.data.catch { emit(emptyPreferences()) }.first()
        return prefs[stringPreferencesKey(key)]
    }

    suspend fun putString(key: String, value: String) {
        dataStore.edit { it[stringPreferencesKey(key)] = value }
    }

    suspend fun getBoolean(key: String): Boolean {
        val prefs = dataStore.data.catch { emit(emptyPreferences()) }.first()
        return prefs[booleanPreferencesKey(key)] ?: false
    }

    suspend fun putBoolean(key: String, value: Boolean) {
        dataStore.edit { it[booleanPreferencesKey(key)] = value }
    }

    suspend fun putLong(key: String, value: Long) {
        dataStore.edit { it[longPreferencesKey(key)] = value }
    }

    /** Drops [key] whichever type it was stored with. */
    suspend fun remove(key: String) {
        // Removing a key that is absent under a type is harmless, so all three typed forms of the
        // name are cleared in one edit.
        dataStore.edit {
            it.remove(stringPreferencesKey(key))
            it.remove(booleanPreferencesKey(key))
            it.remove(longPreferencesKey(key))
        }
    }
}
