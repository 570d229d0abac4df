package app.locale

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app's current language: read by the texts, set by the language preferences. */
object LocaleManager2 {
    private val current = mutableStateOf(Language.ZH_CN)
    private val flow = MutableStateFlow(Language.ZH_CN)

    val localeFlow: StateFlow<Language> = flow

    /** Read inside a composition, it recomposes the reader when the language changes. */
    fun getLocale(): Language = current.value

    fun setLocale(language: Language) {
        current.value = language
        flow.value = language
    }
}
