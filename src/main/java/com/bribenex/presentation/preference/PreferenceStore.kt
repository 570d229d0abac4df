/*
 * Holds the chosen language and theme for the preferences screen and stores changes to them.
 * PreferenceLoadIntent sets loading, which triggers loadPreferences. The result comes back as
 * PrefsLoaded, which replaces the whole state and sets loaded, so reduce never starts another
 * load. LocaleSelected and ThemeModeSelected change the state only when the value really differs.
 * On such a change applyEffect runs setLocale or setThemeMode with the new state, and a locale
 * change is also reported to preferenceUseCase.
 */
package com.bribenex.presentation.preference

import kotlinx.coroutines.CoroutineScope
import app.about.LocaleSelected
import app.about.loadPreferences
import app.about.PreferenceIntent
import app.about.PreferenceLoadIntent
import app.about.PreferenceState
import app.about.PrefsLoaded
import app.about.setLocale
import app.about.setThemeMode
import app.about.ThemeModeSelected
import app.cache.AppPrefs
import app.locale.Language
import app.model.AppDispatchers
import app.theme.ThemeMode
import com.bribenex.presentation.Store
import legal.ConfigHandler
import legal.DocumentSource
import legal.PreferenceSettings
import legal.PreferenceUseCase

/**
 * 语言/主题偏好页 MVI [Store]。
 *
 * - 初始化：执行 LoadPreferences，加载当前语言/主题，通过 PrefsLoaded 还原
 * - 切换语言：执行 SetLocale，并将新语言交给 [preferenceUseCase]
 * - 切换主题：执行 SetThemeMode
 */
class PreferenceStore(
    val preferenceRepository: DocumentSource,
    val themeRepository: PreferenceSettings,
    val localeProvider: ConfigHandler,
    private val preferenceUseCase: PreferenceUseCase,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<PreferenceState, PreferenceIntent, Any>(
    PreferenceState(
        loading = false,
        loaded = false,
        locale = Language.ZH_CN,
        themeMode = ThemeMode.SYSTEM,
    ),
    scope,
    dispatchers,
) {


    /**
     * A failed load falls back to defaults through PrefsLoaded. That sets loaded, so the load is not
     * retried.
     */
    override fun onError(e: Throwable) {
        // 偏好加载失败时回落到默认语言与主题。
        if (state.value.loading) sendAction(PrefsLoaded(AppPrefs(Language.ZH_CN, ThemeMode.SYSTEM)))
    }

    /**
     * When a selection equals the current value, the state is returned unchanged, so the
     * old-versus-new comparison in applyEffect finds no difference and nothing is written.
     */
    override fun reduce(
        state: PreferenceState,
        intent: PreferenceIntent,
    ): PreferenceState {
        return when (intent) {
            PreferenceLoadIntent -> {
                // The loaded check makes a later load intent reuse the values already held, and
                // the loading check stops a second load from running in parallel.
                if (state.loading || state.loaded) state else state.copy(loading = true)
            }

            is PrefsLoaded -> PreferenceState(
                loading = false,
                loaded = true,
                locale = intent.prefs.locale,
                themeMode = intent.prefs.themeMode,
            )

            is LocaleSelected -> {
                // 这里仅更新 state，副作用在 applyEffect 处理。
                if (state.locale == intent.locale) state else state.copy(locale = intent.locale)
            }

            is ThemeModeSelected -> {
                // Selecting the theme that is already active is a no-op.
                if (state.themeMode == intent.mode) state else state.copy(themeMode = intent.mode)
            }
        }
    }

    override fun applyEffect(
        intent: PreferenceIntent,
        oldState: PreferenceState,
        newState: PreferenceState,
    ) {
        when (intent) {
            PreferenceLoadIntent -> {
                // Only the change from not loading to loading starts the read, which matches the
                // guard in reduce.
                if (!oldState.loading && newState.loading) {
                    consume(
                        { loadPreferences() },
                    )
                }
            }
            is PrefsLoaded -> Unit
            is LocaleSelected -> if (oldState.locale != newState.locale) {
                // setLocale receives the whole new state, not just the locale.
                consume(
                    { setLocale(newState) },
                )
                // Runs only on a real locale change, so choosing the current language again
                // reports nothing.
                preferenceUseCase.reportUrlLoad(newState.locale)
            }
            is ThemeModeSelected -> if (oldState.themeMode != newState.themeMode) {
                // Theme changes are stored through setThemeMode; unlike locale changes, nothing is
                // reported to preferenceUseCase.
                consume(
                    { setThemeMode(newState) },
                )
            }
        }
    }
}
