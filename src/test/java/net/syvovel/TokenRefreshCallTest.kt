/*
 * Checks how the app's HTTP client reacts to a session the server has ended, a session that is
 * still valid, and a call made with no session. signIn creates a user on a StandIn server,
 * optionally ends its sessions with a reason, and saves the token through ApiService. The first
 * test registers a front page with PagerRegistry and NativeBridge. It expects a 401 to clear the
 * token and start a Login page with the reason KickOut. The other two bind a recording
 * AccountRepository in Koin and expect no token events.
 */
package net.syvovel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.auth4.SessionSnapshot
import app.auth5.AccountRepository
import app.auth5.TokenListener
import app.auth5.TokenStatus
import app.context2.PagerBridge
import app.di.StandIn
import app.session.ApiService
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import jalderel.pager.NativeBridge
import jalderel.pager.PagerRegistry
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import legal.StoreEnvOverride
import m4.ModuleEntry
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pager.ComposeContainer
import server.Store
import server.TOKEN_NAME

@RunWith(RobolectricTestRunner::class)
class TokenRefreshCallTest {
    private val koin = GlobalContext.get()
    /**
     * Profile saved along with the token; its email is also used for the user created on the
     * server.
     */
    private val snapshot = SessionSnapshot("u1", "kicked@example.com", false, "en-US", "HK", null, null, null)

    /** Signs in on the stand-in and keeps the session as the app's login does; the token is returned. */
    private suspend fun signIn(standIn: StandIn, endWith: String?): String {
        // Installed before anything saves the session.
        AndroidKeyStoreStandIn.install()
        StoreEnvOverride(koin.get(), standIn.baseUrl)()
        val token = synchronized(Store) {
            val user = Store.createUser(snapshot.email, "Passw0rd!")
            // Ending the sessions after login, with endWith as the reason, leaves the returned
            // token one the server refuses.
            Store.login(user).token.also { if (endWith != null) Store.endSessions(user, endWith) }
        }
        koin.get<ApiService>().save(token, TOKEN_NAME, snapshot)
        return token
    }

    @Test
    fun aKickedOutSessionIsClearedAndTheLoginPageOpensWithTheReason() = runBlocking {
        StandIn().use { standIn ->
            signIn(standIn, "KICK_OUT")
            // The page in front, registered as the core entry registers it, with its router module.
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            // An anonymous ComposeContainer with a router module entry under KRRouterModule.
            val page = object : ComposeContainer() {}.apply {
                pagerId = "front"
                moduleMap["KRRouterModule"] = ModuleEntry(10)
            }
            PagerRegistry.pagers[page.pagerId] = page
            NativeBridge.pagerEntries[page.pagerId] = PagerBridge()
            // Marks this page as the current one before the call below.
            NativeBridge.currentPagerId = page.pagerId
            // The finally block removes the page from both registries even when an assertion
            // fails, so later tests do not find it.
            try {
                val response = koin.get<HttpClient>(named("appClient")).get("/client/auth/me")

                assertEquals(HttpStatusCode.Unauthorized, response.status)
                // The page is started from work posted to the main looper, so it is polled for.
                val opened = nextStartedActivity(activity)
                assertEquals("Login", opened.getStringExtra("pageName"))
                assertEquals("KickOut", JSONObject(opened.getStringExtra("pageData")!!).getString("reason"))
                // The saved token must be gone after the 401.
                assertNull(koin.get<ApiService>().getToken())
            } finally {
                PagerRegistry.pagers.remove(page.pagerId)
                NativeBridge.pagerEntries.remove(page.pagerId)
            }
        }
    }

    @Test
    fun aSignedInCallThatSucceedsReportsNoEndOfSession() = runBlocking {
        val events = Events()
        // Binds Events as the AccountRepository; whatever reaches its onTokenEvent is collected in
        // seen.
        loadKoinModules(module { single<AccountRepository> { events } })
        StandIn().use { standIn ->
            signIn(standIn, endWith = null)

            val response = koin.get<HttpClient>(named("appClient")).get("/client/auth/me")

            assertEquals(HttpStatusCode.OK, response.status)
            // A successful call must report no token event at all.
            assertEquals(emptyList<Pair<TokenStatus, Long?>>(), events.seen)
        }
    }

    @Test
    fun aCallWithoutASessionEndsNoneSoTheReasonShownStays() = runBlocking {
        val events = Events()
        loadKoinModules(module { single<AccountRepository> { events } })
        StandIn().use { standIn ->
            AndroidKeyStoreStandIn.install()
            StoreEnvOverride(koin.get(), standIn.baseUrl)()
            // As after a forced logout: the session is gone and the pages still call.
            koin.get<ApiService>().clearIfVersion(null)

            // No token is saved, so the request goes without one and the server answers 401.
            val response = koin.get<HttpClient>(named("appClient")).get("/client/auth/me")

            assertEquals(HttpStatusCode.Unauthorized, response.status)
            // This 401 records no event, so a reason already on screen is not replaced.
            assertEquals(emptyList<Pair<TokenStatus, Long?>>(), events.seen)
        }
    }

    private class Events : TokenListener, AccountRepository {
        val seen = mutableListOf<Pair<TokenStatus, Long?>>()
        override fun onTokenEvent(status: TokenStatus, expiry: Long?) {
            seen += status to expiry
        }
        /**
         * Does nothing; only the token events are checked.
         */
        override suspend fun flushTerminalRoot() = Unit
    }

    /** The activity the app started from [activity], once the main thread has run what was posted to it. */
    private fun nextStartedActivity(activity: Activity): Intent {
        // Up to 500 rounds of idling the looper with a 10 ms sleep, at least five seconds in all,
        // for work posted from other threads.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        fail("no page was opened")
        // fail always throws; error only gives the function a Nothing ending so it compiles as
        // returning Intent.
        error("unreachable")
    }
}
