/*
 * Declares the preferences DataStore reachable from any Context; the delegate gives one shared
 * instance.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by
preferencesDataStore(name = "acme_prefs")
