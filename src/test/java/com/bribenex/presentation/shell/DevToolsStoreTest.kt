/*
 * Checks DevToolsStore against the Koin graph from GlobalContext, so its session, preferences and
 * key storage are the objects registered there. Each test installs AndroidKeyStoreStandIn and
 * saves a session through the Koin ApiService before it builds a store. Actions go in through
 * sendAction. The test waits on state for the loaded info and on effectFlow for the Toast that
 * each action answers with. It then reads back the clipboard, the SyncKeyValueStore and
 * LanguageRepository prefs, and what Logouts recorded. A second store built over the same Koin
 * objects has to read back the toggles the first store wrote.
 */
package com.bribenex.presentation.shell

import android.content.ClipboardManager
import android.content.Context
import app.auth4.SessionSnapshot
import app.auth5.AccountRepository
import app.auth5.TokenListener
import app.auth5.TokenStatus
import app.clipboard.AddressValidator
import app.devtools.DevToolsEvent
import app.devtools.Toast
import app.model.AppDispatchers
import app.prefs.LanguageRepository
import app.prefs.SyncKeyValueStore
import app.session.ApiService
import app.session2.EnvironmentSwitcher
import config.StringResolver
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DevToolsStoreTest {

    /** The forced-logout navigator is still pending: this records what it is told. */
    private class Logouts : TokenListener, AccountRepository {
        /**
         * seen keeps every token status in arrival order. The first test expects exactly one
         * UserLogout.
         */
        val seen = mutableListOf<TokenStatus>()
        override fun onTokenEvent(status: TokenStatus, expiry: Long?) {
            seen += status
        }
        /**
         * flushTerminalRoot does nothing.
         */
        override suspend fun flushTerminalRoot() = Unit
    }

    /**
     * JUnit makes a new test instance for each test, so seen starts empty every time.
     */
    private val logouts = Logouts()

    /**
     * Each store is built over the same Koin objects, so state persisted by one store can be read
     * by a later one.
     */
    private fun newStore(): DevToolsStore {
        val koin = GlobalContext.get()
        return DevToolsStore(
            koin.get(), StringResolver(koin.get()), koin.get(), koin.get(),
            AddressValidator(RuntimeEnvironment.getApplication()), logouts, EnvironmentSwitcher(koin.get(), koin.get()),
            koin.get(), koin.get(), CoroutineScope(SupervisorJob() + Dispatchers.Default),
            AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default),
        )
    }

    @Test
    fun theConsoleShowsTheSessionAndKeepsItsTogglesAcrossRestarts() = runBlocking {
        // The key store is installed before any session is saved.
        AndroidKeyStoreStandIn.install()
        val koin = GlobalContext.get()
        // A session is saved before the store exists, so Load finds a token, a token name and an
        // e-mail.
        koin.get<ApiService>().save("t0k3n", "satoken", SessionSnapshot("42", "dev@example.com", true, "en-US", "HK", null, null, null))

        val store = newStore()
        store.sendAction(DevToolsEvent.Load)
        // The !! is safe because the wait only returns a state whose info is set.
        val info = withTimeout(5_000) { store.state.first { it.info != null } }.info!!
        assertEquals("DEBUG", info.envName)
        assertEquals(true, info.hasSession)
        assertEquals("satoken", info.tokenName)
        assertEquals("dev@example.com", info.email)

        store.sendAction(DevToolsEvent.Copy)
        // Copy answers with the devtools.copied toast and puts the loaded info's toString on the
        // clipboard.
        assertEquals(Toast("devtools.copied"), withTimeout(5_000) { store.effectFlow.first() })
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(info.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())

        store.sendAction(DevToolsEvent.ToggleFpsOverlay(true))
        store.sendAction(DevToolsEvent.ToggleSslPinning(false))
        // The first effect after both toggles is the pinning toast.
        assertEquals(Toast("devtools.pinning.saved"), withTimeout(5_000) { store.effectFlow.first() })
        // Turning pinning off stores true under debug.sslPinning.disabled, the inverse of
        // sslPinningEnabled.
        assertTrue(koin.get<SyncKeyValueStore>().prefs.getBoolean("debug.sslPinning.disabled", false))
        // The overlay flag is written to the prefs file in the background.
        withTimeout(5_000) { while (!koin.get<LanguageRepository>().prefs.getBoolean("debug.fpsOverlay")) delay(10) }

        // A console opened later (as after a restart) reads both back.
        val reopened = newStore()
        reopened.sendAction(DevToolsEvent.Load)
        val loaded = withTimeout(5_000) { reopened.state.first { it.info != null } }
        // The new store reads back the overlay on and pinning off.
        assertTrue(loaded.fpsOverlayEnabled)
        assertFalse(loaded.sslPinningEnabled)

        // Logout is sent to the first store. It must show the session.cleared toast and report
        // UserLogout once to the listener.
        store.sendAction(DevToolsEvent.Logout)
        assertEquals(Toast("devtools.session.cleared"), withTimeout(5_000) { store.effectFlow.first() })
        assertEquals(listOf(TokenStatus.UserLogout), logouts.seen)
    }

    @Test
    fun switchingTheEnvironmentEndsTheSessionBeforeKeepingTheOverride() = runBlocking {
        AndroidKeyStoreStandIn.install()
        val koin = GlobalContext.get()
        koin.get<ApiService>().save("t0k3n", "satoken", SessionSnapshot("42", "dev@example.com", true, "en-US", "HK", null, null, null))

        val store = newStore()
        store.sendAction(DevToolsEvent.SwitchEnvironment("http://10.0.2.2:8080"))
        assertEquals(Toast("devtools.env.saved"), withTimeout(5_000) { store.effectFlow.first() })
        // Switching the environment clears the saved token before the override is stored.
        assertEquals(null, koin.get<ApiService>().getToken())
        // The override is kept in SyncKeyValueStore under debug_env_override.
        assertEquals("http://10.0.2.2:8080", koin.get<SyncKeyValueStore>().prefs.getString("debug_env_override", null))
    }
}
