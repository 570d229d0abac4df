/*
 * Checks that choosing English and dark mode in PreferenceStore takes effect in four places: the
 * in-memory locale and theme flows, the stored preferences, the system's application locales and
 * the account language on a StandIn server. The test first logs a user in on the server, saves
 * that token into the app's ApiService, and binds NoLogout for the logout hooks. It then builds
 * the store from Koin-provided parts. Each effect is polled with a timeout because the store
 * applies them asynchronously.
 */
package com.bribenex.presentation.preference

import android.os.Looper
import app.about.LocaleSelected
import app.about.PreferenceLoadIntent
import app.about.ThemeModeSelected
import app.auth4.SessionSnapshot
import app.auth5.AccountRepository
import app.auth5.TokenListener
import app.auth5.TokenStatus
import app.cache.AppPrefs
import app.di.StandIn
import app.language.ThemeRepository
import app.language.UserLanguageRepository
import app.locale.Language
import app.locale.LocaleManager2
import app.model.AppDispatchers
import app.session.ApiService
import app.theme.ThemeMode
import app.theme.ThemeStore
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import legal.ConfigHandler
import legal.DocumentSource
import legal.PreferenceSettings
import legal.PreferenceUseCase
import legal.StoreEnvOverride
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Store
import server.TOKEN_NAME

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {

    /** The forced-logout navigator is bound by the pages still pending: this holds its place. */
    private object NoLogout : TokenListener, AccountRepository {
        /**
         * Both overrides do nothing, so no token event or root flush can end the session mid-test.
         */
        override fun onTokenEvent(status: TokenStatus, expiry: Long?) = Unit
        override suspend fun flushTerminalRoot() = Unit
    }

    @Test
    fun aLanguageAndThemePickedInSettingsAreShownKeptAndReported() = runBlocking {
        // Installed first, before the session is saved into ApiService below.
        AndroidKeyStoreStandIn.install()
        StandIn().use { standIn ->
            val user = synchronized(Store) { Store.createUser("settings@example.com", "Passw0rd!") }
            val token = synchronized(Store) { Store.login(user).token }
            loadKoinModules(module {
                single<TokenListener> { NoLogout }
                single<AccountRepository> { NoLogout }
            })
            val koin = GlobalContext.get()
            StoreEnvOverride(koin.get(), standIn.baseUrl)()
            // The saved session starts in zh-CN, so the server's language must actually change to
            // en-US for the last check to pass.
            koin.get<ApiService>().save(token, TOKEN_NAME, SessionSnapshot(user.uid, user.email, false, "zh-CN", "HK", null, null, null))

            val dispatchers = koin.get<AppDispatchers>()
            val themes = ThemeRepository(koin.get(), koin.get(), koin.get())
            // The use case and the store share this scope, so the server update launched on it
            // keeps running after sendAction returns.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
            val store = PreferenceStore(
                DocumentSource(themes, dispatchers),
                PreferenceSettings(themes, dispatchers),
                ConfigHandler(themes, dispatchers),
                PreferenceUseCase(UserLanguageRepository(koin.get(named("appClient"))), scope, dispatchers),
                scope,
                dispatchers,
            )

            store.sendAction(PreferenceLoadIntent)
            // Selections are sent only after loading finishes, so the loaded preferences cannot
            // overwrite them.
            withTimeout(10_000) { store.state.first { it.loaded } }
            store.sendAction(LocaleSelected(Language.EN))
            store.sendAction(ThemeModeSelected(ThemeMode.DARK))

            // The app's texts and colours switch at once.
            withTimeout(10_000) { LocaleManager2.localeFlow.first { it == Language.EN } }
            withTimeout(10_000) { ThemeStore.darkModeFlow.first { it } }
            // The choice is kept: what the next start reads back.
            withTimeout(10_000) {
                // A fresh DocumentSource reads what was stored, the way the next app start would,
                // and the check retries every 50 ms until the write lands.
                while (DocumentSource(themes, dispatchers).loadPreferences() != AppPrefs(Language.EN, ThemeMode.DARK)) delay(50)
            }
            // The system's locale for the app follows.
            val locales = RuntimeEnvironment.getApplication().getSystemService(android.app.LocaleManager::class.java)!!
            // The application locale change is applied through the main looper, so it is idled on
            // each retry to let that work run.
            withTimeout(10_000) { while (locales.applicationLocales.toLanguageTags() != Language.EN.tag) { shadowOf(Looper.getMainLooper()).idle(); delay(50) } }
            // And the server is told the account's language.
            withTimeout(10_000) { while (synchronized(Store) { user.language } != "en-US") delay(50) }
            assertEquals(AppPrefs(Language.EN, ThemeMode.DARK), store.state.value.let { AppPrefs(it.locale, it.themeMode) })
            assertTrue(store.state.value.loaded)
        }
    }
}
