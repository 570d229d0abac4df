/*
 * Saves the chosen locale as the manual language, then confirms it with a LocalePersisted action.
 */
package app.auth3

import com.bribenex.presentation.auth.WelcomeStore

suspend fun WelcomeStore.welcomeLocaleCoroutine(state: WelcomeState) {
    localeSource.saveManualLanguage(state.locale)
    sendAction(LocalePersisted(state.locale))
}
