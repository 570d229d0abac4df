/*
 * Reads the language preference, letting a manually chosen language win over the stored one and
 * count as manual.
 */
package app.prefs

class LanguageRepository(val prefs: PrefsStore) {
    suspend fun getLanguage(): String? {
        return prefs.getString("pref.language.manualChoice") ?: prefs.getString("pref.language")
    }

    suspend fun isManualLanguage(): Boolean {
        val manualChoice = prefs.getString("pref.language.manualChoice")
        if (manualChoice != null) {
            return true
        }
        return prefs.getBoolean("pref.language.manual")
    }
}
