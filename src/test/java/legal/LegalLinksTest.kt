/*
 * Checks how LegalLinks builds a legal page's URL with the app's language and theme as query
 * parameters. The first test keeps a StandIn server running and expects that server's pages path.
 * The second closes the server first and expects the configured TERMS link, with lang and theme
 * added after its own query.
 */
package legal

import app.di.StandIn
import app.locale.Language
import app.locale.LocaleManager2
import app.model.AboutLinkType
import app.theme.ThemeMode
import app.theme.ThemeStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegalLinksTest {

    /**
     * A getter, so each use reads the Koin context current at that moment.
     */
    private val koin get() = GlobalContext.get()

    private fun links() = LegalLinks(
        koin.get(), koin.get(), koin.get(), koin.get(),
        mapOf(AboutLinkType.TERMS to "https://example.com/terms?v=2"),
    )

    @Test
    fun aLinkOpensInTheAppsLanguageAndTheme() = runBlocking {
        StandIn().use { standIn ->
            StoreEnvOverride(koin.get(), standIn.baseUrl)()
            LocaleManager2.setLocale(Language.EN)
            ThemeStore.modeState.value = ThemeMode.DARK
            // The mode is committed before the link is built, which reads it.
            ThemeStore.commit()

            // EN gives lang=en-US and DARK gives theme=dark.
            assertEquals("${standIn.baseUrl}/pages/terms?lang=en-US&theme=dark", links().buildLocalizedUrl(AboutLinkType.TERMS))
        }
    }

    @Test
    fun withoutTheServersLinkTheConfiguredOneOpens() = runBlocking {
        // The override points at this server, which is closed as soon as use ends, so the later
        // lookup gets nothing from it.
        StandIn().use { standIn -> StoreEnvOverride(koin.get(), standIn.baseUrl)() }
        LocaleManager2.setLocale(Language.ZH_HK)
        ThemeStore.modeState.value = ThemeMode.LIGHT
        ThemeStore.commit()

        // The server is gone: the configured link gets the parameters after its own.
        assertEquals("https://example.com/terms?v=2&lang=zh-HK&theme=light", links().buildLocalizedUrl(AboutLinkType.TERMS))
    }
}
