/*
 * Manages language selection as a small state machine over WelcomeState. Selecting a different
 * locale while idle marks it changing and launches welcomeLocaleCoroutine with the new state,
 * LocalePersisted for that same locale clears changing, and LocalePersistFailed reverts to the
 * carried previous locale. currentLocale is set from the old state just before the coroutine
 * starts, and onError uses it to build the failure action.
 */
package com.bribenex.presentation.auth

import app.auth3.LocaleAction
import app.auth3.LocalePersistFailed
import app.auth3.LocalePersisted
import app.auth3.SelectLocale
import app.auth3.welcomeLocaleCoroutine
import app.auth3.WelcomeState
import com.bribenex.presentation.Store
import kotlinx.coroutines.CoroutineScope
import app.locale.Language
import app.model.AppDispatchers
import app.session2.LanguagePreferences

/** 语言选择 Store。通过 LanguagePreferences 统一管理语言。 */
class WelcomeStore(
    val localeSource: LanguagePreferences,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<WelcomeState, LocaleAction, Any?>(
    initialState = WelcomeState(locale = localeSource.languageFlow.value, changing = false),
    scope = scope,
    dispatchers = dispatchers,
) {
    // 统一从 LanguagePreferences 读取当前语言；切换失败时回退到该语言
    var currentLocale: Language = localeSource.languageFlow.value

    /**
     * Turns any failure into LocalePersistFailed carrying the locale saved when the switch began,
     * then still calls the base handler.
     */
    override fun onError(e: Throwable) {
        sendAction(LocalePersistFailed(previous = currentLocale))
        super.onError(e)
    }

    /**
     * Results that are stale or don't match are dropped. Any result while not changing returns the
     * state unchanged, and so does LocalePersisted for a locale other than the pending one: select
     * A, then LocalePersisted(B), keeps changing true. Further selections are also ignored while
     * changing.
     */
    override fun reduce(state: WelcomeState, action: LocaleAction): WelcomeState = when (action) {
        is SelectLocale ->
            if (state.changing || action.locale == state.locale) state
            else WelcomeState(locale = action.locale, changing = true)

        is LocalePersisted ->
            if (!state.changing || action.locale != state.locale) state
            else WelcomeState(locale = state.locale, changing = false)

        is LocalePersistFailed ->
            if (!state.changing) state
            else WelcomeState(locale = action.previous, changing = false)
    }

    override fun applyEffect(action: LocaleAction, old: WelcomeState, new: WelcomeState) {
        if (action is SelectLocale && !old.changing && new.changing) {
            // Taken from old because new already holds the requested locale; this is the value a
            // failure restores.
            currentLocale = old.locale
            consume { welcomeLocaleCoroutine(new) }
        }
    }
}
