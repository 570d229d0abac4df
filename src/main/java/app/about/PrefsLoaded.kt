/*
 * Intent carrying loaded app preferences; toString labels it Loaded instead.
 */
package app.about

import app.cache.AppPrefs

data class PrefsLoaded(val prefs: AppPrefs) : PreferenceIntent {
    override fun toString(): String = "Loaded(prefs=$prefs)"
}
