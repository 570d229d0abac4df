/*
 * Checks AppUpdateGateStore's choice between blocking, offering or ignoring an update, and whether
 * the block shows on screen. Most tests send Checked with a hand-made AboutInfo and compare it to
 * the installed 1.1.0. The two StandIn tests instead let StartIntent fetch the info from the
 * server, once while it is up and once after it has closed. Dismissing an offer writes the version
 * to preferences, and a later Checked carrying that version stays quiet until a newer one appears.
 */
package com.bribenex.presentation.preference

import app.about.AppUpdateGateState
import app.about.Checked
import app.about.DismissIntent
import app.about.ReloadIntent
import app.about.StartIntent
import app.cache.AboutInfo
import app.di.StandIn
import app.language.AppSettings
import app.model.AppDispatchers
import app.network.result.Success
import app.prefs.LanguageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import legal.AppInfoProvider
import legal.StoreEnvOverride
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import app.locale.LocalizedStrings
import app.ui.text.AppTheme
import com.bribenex.ui.theme.ThemedComposeContainer
import locals.CompositionLocals
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module

@RunWith(RobolectricTestRunner::class)
class AppUpdateGateStoreTest {

    /**
     * A getter, so each use reads the current global Koin context, including modules loaded during
     * a test.
     */
    private val koin get() = GlobalContext.get()

    private fun newStore(): AppUpdateGateStore {
        val io = Dispatchers.IO
        val dispatchers = AppDispatchers(io, Dispatchers.Default, io)
        return AppUpdateGateStore(
            AppInfoProvider(koin.get(), dispatchers),
            AppSettings(RuntimeEnvironment.getApplication(), dispatchers),
            koin.get(),
            CoroutineScope(SupervisorJob()),
            dispatchers,
        )
    }

    /**
     * Only the version, minimum supported version and download URL are filled in; the other fields
     * are empty.
     */
    private fun info(version: String, minSupported: String) =
        AboutInfo(version, minSupported, "https://example.com/download", "", "", "", "")

    private suspend fun AppUpdateGateStore.await(check: (AppUpdateGateState) -> Boolean) =
        withTimeout(10_000) { state.first(check) }

    @Test
    fun thePageInFrontShowsTheBlock() = runBlocking {
        val store = newStore()
        // The store is bound in Koin so the composed page picks up this instance. The finally
        // block unloads it so later tests do not inherit it.
        val storeModule = module { single { store } }.also { loadKoinModules(it) }
        // Sets the container's own token as the active owner, which is how the page counts as the
        // one in front.
        val page = object : ThemedComposeContainer() {}.also { it.viewModelHolder.value.activeOwner.value = it.ownerToken }
        val scene = ImageComposeScene(400, 900, Density(1f)) {
            CompositionLocalProvider(CompositionLocals.localView provides page) { AppTheme.Theme {} }
        }
        try {
            store.sendAction(Checked(Success(info("1.2.0", "1.1.1")), null))
            store.await { it.blocked }
            val action = LocalizedStrings.format("preference.about.update.action")
            val end = System.currentTimeMillis() + 10_000
            var texts = emptyList<String>()
            // The gate reaches the screen asynchronously, so the scene is rendered again until the
            // action label appears among the semantics texts or ten seconds pass.
            while (action !in texts && System.currentTimeMillis() < end) {
                scene.render(System.nanoTime()).close()
                val nodes = ArrayList<SemanticsNode>()
                // Walks the whole semantics tree, since the label can sit at any depth.
                fun walk(n: SemanticsNode) { nodes += n; n.children.forEach(::walk) }
                scene.semanticsOwners.forEach { walk(it.rootSemanticsNode) }
                texts = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            }
            // On failure the message lists every text found, to show what was on screen instead.
            assertTrue(texts.toString(), action in texts)
        } finally {
            scene.close()
            unloadKoinModules(storeModule)
        }
    }

    @Test
    fun aVersionBelowTheMinimumBlocksUntilTheUpdateOpens() = runBlocking {
        val store = newStore()
        // Below the minimum comes before newer: 1.1.0 under a minimum of 1.1.1 blocks.
        store.sendAction(Checked(Success(info("1.2.0", "1.1.1")), null))
        // The latest version 1.2.0 is also newer, but being below the minimum wins, so the store
        // blocks and does not soft-prompt.
        val blocked = store.await { it.latestVersion != null }
        assertTrue(blocked.blocked)
        assertFalse(blocked.softPrompt)

        store.sendAction(ReloadIntent)
        // Opening the update sets updateUrl once opening ends. The block stays in place because
        // the installed version is still too old.
        val opened = store.await { !it.opening && it.updateUrl != null }
        assertFalse(opened.openFailed)
        assertTrue(opened.blocked)
    }

    @Test
    fun aNewerVersionIsOfferedUntilThatVersionIsPutOff() = runBlocking {
        val store = newStore()
        // Parts compare as numbers: 1.1.10 is newer than 1.1.9 and than 1.1.0.
        store.sendAction(Checked(Success(info("1.1.10", "1.0.0")), null))
        // Compared as text, "1.1.10" would sort below "1.1.9". The offer here shows that parts are
        // compared as numbers.
        val offered = store.await { it.latestVersion == "1.1.10" }
        assertTrue(offered.softPrompt)
        assertFalse(offered.blocked)

        store.sendAction(DismissIntent)
        store.await { !it.softPrompt }
        val prefs = koin.get<LanguageRepository>().prefs
        val dismissed = withTimeout(10_000) {
            var v: String? = null
            // The dismissed version is written to preferences asynchronously, so the key is polled
            // until it appears.
            while (v == null) v = prefs.getString("update.dismissedVersion")
            v
        }
        assertEquals("1.1.10", dismissed)

        // The same version stays put off; a later one is offered again.
        store.sendAction(Checked(Success(info("1.1.10", "1.0.0")), dismissed))
        store.sendAction(Checked(Success(info("1.2.0", "1.0.0")), dismissed))
        assertTrue(store.await { it.latestVersion == "1.2.0" }.softPrompt)
    }

    @Test
    fun theCurrentVersionPasses() = runBlocking {
        StandIn().use { standIn ->
            StoreEnvOverride(koin.get(), standIn.baseUrl)()
            val store = newStore()
            // The stand-in's about info names this version (1.1.0): nothing to block or offer.
            store.sendAction(StartIntent)
            val checked = store.await { it.latestVersion != null }
            assertFalse(checked.blocked)
            assertFalse(checked.softPrompt)
            // No blocking or offer means no download URL is kept either.
            assertNull(checked.updateUrl)
        }
    }

    @Test
    fun aFailedCheckLetsTheUserThrough() = runBlocking {
        // The override points at the server, which closes as soon as the block ends, so
        // StartIntent's request has nothing to reach.
        StandIn().use { standIn -> StoreEnvOverride(koin.get(), standIn.baseUrl)() }
        // The server is gone: the check fails, and the gate neither blocks nor offers.
        val store = newStore()
        store.sendAction(StartIntent)
        Thread.sleep(2_000)
        // After two seconds the state must still equal a freshly constructed AppUpdateGateState,
        // so a failed check changes nothing.
        assertEquals(AppUpdateGateState(), store.state.value)
    }
}
