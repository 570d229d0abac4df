package net.syvovel

import app.auth4.SessionSnapshot
import app.auth5.AccountRepository
import app.auth5.TokenListener
import app.auth5.TokenStatus
import app.di.StandIn
import app.session.ApiService
import app.session.SessionLease
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import legal.StoreEnvOverride
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import server.Store
import server.TOKEN_NAME

@RunWith(RobolectricTestRunner::class)
class TokenRefreshCallTest {

    /** The session store and the forced-logout navigator are still pending: these hold their place. */
    private class Session(val lease: SessionLease) : ApiService {
        override suspend fun currentState() = lease
        override suspend fun save(token: String, tokenName: String, snapshot: SessionSnapshot) = lease
        override suspend fun clearIfVersion(expectedVersion: Long?) = false
        override suspend fun persistIfVersion(snapshot: SessionSnapshot, expectedVersion: Long) = false
        override suspend fun matchesVersion(expectedVersion: Long) = expectedVersion == lease.generation
        override suspend fun getToken() = lease.accessToken
        override suspend fun getSnapshot(): SessionSnapshot? = null
        override suspend fun getTokenName() = lease.refreshToken
    }

    private class Events : TokenListener, AccountRepository {
        val seen = mutableListOf<Pair<TokenStatus, Long?>>()
        override fun onTokenEvent(status: TokenStatus, expiry: Long?) {
            seen += status to expiry
        }
        override suspend fun flushTerminalRoot() = Unit
    }

    @Test
    fun aKickedOutSessionIsReportedForTheLeaseItWasSignedWith() = runBlocking {
        StandIn().use { standIn ->
            val token = synchronized(Store) {
                val user = Store.createUser("kicked@example.com", "Passw0rd!")
                Store.login(user).token.also { Store.endSessions(user, "KICK_OUT") }
            }
            val events = Events()
            loadKoinModules(module {
                single<ApiService> { Session(SessionLease(7, token, TOKEN_NAME)) }
                single<TokenListener> { events }
                single<AccountRepository> { events }
            })
            val koin = GlobalContext.get()
            StoreEnvOverride(koin.get(), standIn.baseUrl)()

            val response = koin.get<HttpClient>(named("appClient")).get("/client/auth/me")

            // The token travels under its name, so the server knows the session and tells why it
            // ended; an unsigned call would be NOT_TOKEN.
            assertEquals(HttpStatusCode.Unauthorized, response.status)
            assertEquals(listOf(TokenStatus.KickOut to 7L), events.seen)
        }
    }

    @Test
    fun aSignedInCallThatSucceedsReportsNoEndOfSession() = runBlocking {
        AndroidKeyStoreStandIn.install()
        StandIn().use { standIn ->
            val token = synchronized(Store) { Store.login(Store.createUser("kept@example.com", "Passw0rd!")).token }
            val events = Events()
            loadKoinModules(module {
                single<TokenListener> { events }
                single<AccountRepository> { events }
            })
            val koin = GlobalContext.get()
            StoreEnvOverride(koin.get(), standIn.baseUrl)()
            koin.get<ApiService>().save(token, TOKEN_NAME, SessionSnapshot("u1", "kept@example.com", false, "en-US", "HK", null, null, null))

            val response = koin.get<HttpClient>(named("appClient")).get("/client/auth/me")

            assertEquals(HttpStatusCode.OK, response.status)
            assertEquals(emptyList<Pair<TokenStatus, Long?>>(), events.seen)
        }
    }
}
