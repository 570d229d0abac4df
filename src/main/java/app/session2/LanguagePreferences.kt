/*
 * Keeps language choices in the repository's prefs under two keys. Every save or load mirrors the
 * result into LocaleManager2, whose flow is exposed as languageFlow.
 */
package app.session2

import app.locale.Language
import app.locale.LocaleManager2
import app.prefs.LanguageRepository
import kotlinx.coroutines.flow.StateFlow

/**
 * 通过 [dataStore] 存取语言偏好，并同步到 [LocaleManager2]。
 */
class LanguagePreferences(
    private val dataStore: LanguageRepository,
) {

    /** 当前语言，来自 [LocaleManager2.localeFlow]。 */
    val languageFlow: StateFlow<Language> = LocaleManager2.localeFlow

    /**
     * Automatic choice, stored under the plain key; CardActionDelegate calls this when no manual
     * language is set.
     */
    suspend fun saveLanguage(language: Language) {
        dataStore.prefs.putString("pref.language", language.tag)
        LocaleManager2.setLocale(language)
    }

    suspend fun saveManualLanguage(language: Language) {
        dataStore.prefs.putString("pref.language.manualChoice", language.tag)
        LocaleManager2.setLocale(language)
    }

    /** 应用已保存的语言；标签无法识别时使用 [Language.ZH_CN]。 */
    suspend fun loadLanguage() {
        // A missing saved value returns early and leaves the current locale unchanged.
        val saved =
            dataStore.getLanguage() ?: return
        val target = Language.entries.firstOrNull { it.tag == saved } ?: Language.ZH_CN
        LocaleManager2.setLocale(target)
    }
}
