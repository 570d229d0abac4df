/*
 * Takes a ChangeEmailStore through a whole e-mail change against the StandIn server. Codes are
 * sent first to the current address and then to the new one, read back from Store.lastCodes, and
 * entered through the store's actions. An in-memory Session gives the store a snapshot holding the
 * starting e-mail, and a TokenListener that does nothing absorbs token events. A DoneState effect
 * ends the flow. The test then checks that Store's user has the new address, and that a fresh
 * AuthRepository2 can sign in with it but not with the old one.
 */
package com.bribenex.presentation.security

import app.auth.AuthRepository2
import app.auth2.SessionPair
import app.auth4.SessionSnapshot
import app.auth5.TokenListener
import app.auth5.TokenStatus
import app.crypto.PublicKeyProvider
import app.crypto.RsaOaepEncryptor
import app.di.StandIn
import app.email.EmailChangeService
import app.flows.ChangeEmailState
import app.flows.CodeType
import app.flows.DoneState
import app.flows.NewCodeChanged
import app.flows.NewEmailChanged
import app.flows.OldCodeChanged
import app.model.AppDispatchers
import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.Success
import app.session.ApiService
import app.session.SessionLease
import app.session2.CardFetcher
import app.state.SessionStore
import app.time.SystemClock2
import emailchange.ChangeEmailOpen
import emailchange.SendNewCode
import emailchange.SendOldCode
import emailchange.SubmitChange
import emailchange.VerifyOldCode
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Store

/** Changing the e-mail through its store and the app's own service against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangeEmailJobTest {
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)

    /** The signed-in session as the app keeps it, in memory. */
    private class Session(var snapshot: SessionSnapshot?) : ApiService {
        // The lease is fixed, and every version check passes except clearIfVersion, which always
        // reports false.
        override suspend fun currentState() = SessionLease(1, "t", "satoken")
        // save keeps only the snapshot. The token arguments are dropped and the fixed lease is
        // returned.
        override suspend fun save(token: String, tokenName: String, snapshot: SessionSnapshot): SessionLease {
            this.snapshot = snapshot
            return currentState()
        }
        override suspend fun clearIfVersion(expectedVersion: Long?) = false
        override suspend fun persistIfVersion(snapshot: SessionSnapshot, expectedVersion: Long) = true
        override suspend fun matchesVersion(expectedVersion: Long) = true
        override suspend fun getToken() = "t"
        override suspend fun getSnapshot() = snapshot
        override suspend fun getTokenName() = "satoken"
    }

    /**
     * token defaults to null, so the clients used for the sign-ins at the end send no session
     * header.
     */
    private fun client(server: StandIn, token: String? = null) = HttpClient(OkHttp) {
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        defaultRequest {
            url(server.baseUrl + "/")
            token?.let { header("satoken", it) }
        }
    }

    /**
     * This reads the last code Store sent to an address, under Store's lock. getValue throws if no
     * code went to that address yet, so it must run only after the matching send has been awaited.
     */
    private fun code(address: String) = synchronized(Store) { Store.lastCodes.getValue(address).code }

    /**
     * This waits up to 20 s for the first state that matches, and fails the test otherwise.
     */
    private suspend fun ChangeEmailStore.until(what: (ChangeEmailState) -> Boolean) =
        withTimeout(20_000) { state.first(what) }

    @Test
    fun theEmailIsChangedWithACodeToEachAddressAndTheNewOneLogsIn() = runBlocking<Unit> {
        StandIn().use { server ->
            val user = synchronized(Store) { Store.createUser("before@example.com", "Passw0rd1") }
            val token = synchronized(Store) { Store.login(user).token }
            val session = Session(SessionSnapshot(user.uid, user.email, false, "en-US", "", null, null, null))
            val tokens = object : TokenListener {
                override fun onTokenEvent(status: TokenStatus, expiry: Long?) = Unit
            }
            val scope = CoroutineScope(SupervisorJob())
            val store = ChangeEmailStore(
                SessionPair(EmailChangeService(client(server, token), SessionStore()), dispatchers),
                CardFetcher(session), tokens, SystemClock2(), scope, dispatchers,
            )
            // The DoneState collector starts before any action is sent, so it is already
            // collecting when SubmitChange finishes.
            val done = scope.async { store.effectFlow.filterIsInstance<DoneState>().first() }

            store.sendAction(ChangeEmailOpen)
            // ChangeEmailOpen brings in the current e-mail from the session snapshot. Waiting for
            // it means the later steps see it.
            store.until { it.currentEmail == "before@example.com" }
            store.sendAction(SendOldCode)
            // The send is over and a resend deadline is set, so the old-address code now exists
            // for code() to read.
            store.until { !it.sendingOldCode && it.oldResendDeadlineMs > 0 }
            store.sendAction(OldCodeChanged(code("before@example.com")))
            store.sendAction(VerifyOldCode)
            // Verifying the old code succeeds once the step moves to NEW_CODE.
            store.until { it.step == CodeType.NEW_CODE }

            store.sendAction(NewEmailChanged("after@example.com"))
            store.sendAction(SendNewCode)
            // pendingActive marks that the code to the new address was sent, so lastCodes now
            // holds it.
            store.until { it.pendingActive }
            store.sendAction(NewCodeChanged(code("after@example.com")))
            store.sendAction(SubmitChange)
            withTimeout(20_000) { done.await() }
            // user is the same object Store keeps, so its e-mail changing shows the server applied
            // the change.
            assertEquals("after@example.com", user.email)

            // The account now logs in with the new address only.
            val encryptor = RsaOaepEncryptor(PublicKeyProvider(client(server), SystemClock2()))
            // A new Session(null) keeps this sign-in apart from the session the store used.
            val login = AuthRepository2(client(server), client(server), Session(null), encryptor)
            assertTrue(login.signIn2("after@example.com", "Passw0rd1") is Success)
            // The old address is refused with BusinessError A1001. The casts fail the test if the
            // result has any other shape.
            assertEquals("A1001", ((login.signIn2("before@example.com", "Passw0rd1") as Failure).error as BusinessError).code)
        }
    }
}
