/*
 * Checks AboutStore against a StandIn server reached through the Koin-provided environment, with
 * the app locale set to ZH_HK. InitIntent loads the version and update state, and
 * CheckUpdateIntent reports through a Toast effect. A link click yields a Route.Web navigation
 * whose URL, access and title follow the app's language. Repeated version taps unlock the
 * environment override.
 */
package com.bribenex.presentation.preference

import app.about.AboutEffect
import app.about.CheckUpdateIntent
import app.about.InitIntent
import app.about.LinkClicked
import app.about.NavigateEffect
import app.about.Toast
import app.about.UnlockEnvIntent
import app.auth8.AccessLevel
import app.cache.CacheMode
import app.di.StandIn
import app.language.AppSettings
import app.locale.Language
import app.locale.LocaleManager2
import app.model.AboutLinkType
import app.model.AppDispatchers
import app.session2.EnvironmentSwitcher
import com.bribenex.core.navigation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import legal.AppInfoProvider
import legal.LegalLinks
import legal.StoreEnvOverride
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AboutStoreTest {

    @Test
    fun theAboutPageShowsTheVersionAndOpensItsLinksInTheAppsLanguage() = runBlocking {
        StandIn().use { standIn ->
            val koin = GlobalContext.get()
            // Invoking the override points the app's configured environment at this server, and it
            // must happen before the store is built so the store's requests go there.
            StoreEnvOverride(koin.get(), standIn.baseUrl)()
            // The locale is set first: the link's lang=zh-HK query and its Chinese title both come
            // from it.
            LocaleManager2.setLocale(Language.ZH_HK)
            val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.IO)
            val store = AboutStore(
                AppInfoProvider(koin.get(), dispatchers),
                EnvironmentSwitcher(koin.get(), koin.get()),
                LegalLinks(koin.get(), koin.get(), koin.get(), dispatchers, emptyMap()),
                AppSettings(RuntimeEnvironment.getApplication(), dispatchers),
                CoroutineScope(SupervisorJob()),
                dispatchers,
            )
            // Waits up to ten seconds for the next effect the store emits.
            suspend fun effect(): AboutEffect = withTimeout(10_000) { store.effectFlow.first() }

            store.sendAction(InitIntent)
            val loaded = withTimeout(10_000) { store.state.first { it.about != null } }
            // The installed version is 1.1.0, the same version the server reports, so the update
            // check ends with the "none" toast.
            assertEquals("1.1.0", loaded.installedVersion)
            assertEquals(CacheMode.NONE, loaded.updateState)
            store.sendAction(CheckUpdateIntent)
            assertEquals(Toast("preference.about.update.none"), effect())

            store.sendAction(LinkClicked(AboutLinkType.PRIVACY))
            val web = ((effect() as NavigateEffect).route as Route.Web).spec
            // The privacy URL takes the language tag and the light theme as query parameters and
            // opens as a PUBLIC page.
            assertEquals("${standIn.baseUrl}/pages/privacy?lang=zh-HK&theme=light", web.url)
            assertEquals(AccessLevel.PUBLIC, web.access)
            assertEquals("私隱政策", web.title)

            // The fifth tap on the version unlocks the environment override, once.
            repeat(6) { store.sendAction(UnlockEnvIntent) }
            assertEquals(Toast("preference.about.env.unlocked"), effect())
            assertEquals(true, withTimeout(10_000) { store.state.first { it.versionTaps == 5 } }.envUnlocked)
        }
    }
}
