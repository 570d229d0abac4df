/*
 * Runs PayPasswordStore against the StandIn server to set, change and reset a six-digit pay
 * password. Signed bundles three things: a user created on Store, an in-memory Session whose
 * persistIfVersion keeps the latest snapshot, and a PayPasswordRepository. The repository's client
 * sends the token, and its RSA-OAEP encryptor gets its key through a client that sends none.
 * Signed.store() builds a store over these and copies every effect into an unlimited Channel, so
 * next() reads the effects one at a time and in order. After each Submit the test checks the
 * effect and also checks the server's stored hash through Store.matches.
 */
package com.bribenex.presentation.security

import app.auth2.ConfigPair
import app.auth2.ScopePair
import app.auth2.StatePair
import app.auth4.SessionSnapshot
import app.crypto.PublicKeyProvider
import app.crypto.RsaOaepEncryptor
import app.di.StandIn
import app.email.PayPasswordRepository
import app.flows.CheckEnabled
import app.flows.CodeChanged
import app.flows.CodeSent
import app.flows.ConfirmChanged
import app.flows.Done
import app.flows.Effect
import app.flows.NewChanged
import app.flows.OldChanged
import app.flows.PasswordAction
import app.flows.PayPasswordState
import app.flows.Reset
import app.flows.SendCode
import app.flows.ShowError
import app.flows.Submit
import app.model.AppDispatchers
import app.session.ApiService
import app.session.SessionLease
import app.session2.ApprovalGateway
import app.time.SystemClock2
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Store
import server.User

@RunWith(RobolectricTestRunner::class)
class PayPasswordStoreTest {
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)

    /** The signed-in session as the app keeps it, in memory. */
    private class Session(var snapshot: SessionSnapshot) : ApiService {
        override suspend fun currentState() = SessionLease(1, "t", "satoken")
        // save returns the lease without keeping the snapshot. Only persistIfVersion updates it.
        override suspend fun save(token: String, tokenName: String, snapshot: SessionSnapshot) = currentState()
        override suspend fun clearIfVersion(expectedVersion: Long?) = false
        override suspend fun persistIfVersion(snapshot: SessionSnapshot, expectedVersion: Long): Boolean {
            this.snapshot = snapshot
            return true
        }
        override suspend fun matchesVersion(expectedVersion: Long) = true
        override suspend fun getToken() = "t"
        override suspend fun getSnapshot() = snapshot
        override suspend fun getTokenName() = "satoken"
    }

    /**
     * Signed is an inner class so it can use the test's dispatchers.
     */
    private inner class Signed(server: StandIn, val user: User, token: String) {
        val session = Session(SessionSnapshot(user.uid, user.email, false, "en-US", "", null, null, null))
        /**
         * The repository's client sends the satoken header. The key provider's client below sends
         * no header.
         */
        val repository = PayPasswordRepository(
            HttpClient(OkHttp) {
                install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
                defaultRequest {
                    url(server.baseUrl + "/")
                    header("satoken", token)
                }
            },
            RsaOaepEncryptor(PublicKeyProvider(HttpClient(OkHttp) {
                install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
                defaultRequest { url(server.baseUrl + "/") }
            }, SystemClock2())),
        )

        /**
         * Each call makes a new store and scope over the same session and repository. A second
         * store therefore sees what the first one persisted, as when the page is opened again.
         */
        fun store(): Pair<PayPasswordStore, Channel<Effect>> {
            val scope = CoroutineScope(SupervisorJob())
            val store = PayPasswordStore(
                ApprovalGateway(session), ScopePair(repository, dispatchers), ConfigPair(repository, dispatchers),
                StatePair(repository, dispatchers), SystemClock2(), scope, dispatchers,
            )
            val effects = Channel<Effect>(Channel.UNLIMITED)
            // The collector starts as soon as the store exists, and the unlimited channel never
            // makes it wait. Effects queue until next() takes them, in the order they were
            // emitted.
            scope.launch { store.effectFlow.collect { effects.send(it) } }
            return store to effects
        }
    }

    /**
     * The user is created and logged in under Store's lock. The returned token becomes the satoken
     * header.
     */
    private fun signedIn(server: StandIn, email: String): Signed = synchronized(Store) {
        val user = Store.createUser(email, "Passw0rd!")
        Signed(server, user, Store.login(user).token)
    }

    private suspend fun PayPasswordStore.until(what: (PayPasswordState) -> Boolean) = withTimeout(20_000) { state.first(what) }

    /**
     * next() fails the test if no effect arrives within 20 s.
     */
    private suspend fun Channel<Effect>.next() = withTimeout(20_000) { receive() }

    /**
     * confirm defaults to new. The wait makes sure the state holds exactly these values before any
     * following Submit acts on them.
     */
    private suspend fun PayPasswordStore.enter(new: String, confirm: String = new) {
        sendAction(NewChanged(new))
        sendAction(ConfirmChanged(confirm))
        until { it.newPassword == new && it.confirmPassword == confirm }
    }

    @Test
    fun aPayPasswordIsSetThenChangedThenResetWithAnEmailCode() = runBlocking<Unit> {
        StandIn().use { server ->
            val signed = signedIn(server, "paypwd.flow@example.com")
            // These are vars so the second store can replace the first while keeping the same
            // session.
            var (store, effects) = signed.store()
            store.sendAction(CheckEnabled)
            assertEquals(PasswordAction.SET, store.until { !it.isLoading && it.mode != null }.mode)
            store.enter("135790")
            store.sendAction(Submit)
            assertEquals(Done("security.payPwd.success.set"), effects.next())
            // The store persisted a snapshot with hasPayPassword set, through
            // Session.persistIfVersion.
            assertTrue(signed.session.snapshot.hasPayPassword)
            // signed.user is the object the server updates, so its payPassword hash must now match
            // the new digits.
            assertTrue(Store.matches("135790", signed.user.payPassword))

            // Opened again, the page finds the pay password and changes it by the old one.
            signed.store().let { store = it.first; effects = it.second }
            store.sendAction(CheckEnabled)
            assertEquals(PasswordAction.CHANGE, store.until { !it.isLoading && it.mode != null }.mode)
            store.sendAction(OldChanged("135790"))
            store.enter("246800")
            // CHANGE also needs the old password, so the test waits for canSubmit before
            // submitting.
            store.until { it.canSubmit() }
            store.sendAction(Submit)
            assertEquals(Done("security.payPwd.success.change"), effects.next())
            assertTrue(Store.matches("246800", signed.user.payPassword))

            // Forgotten: a code to the login e-mail sets a new one.
            store.sendAction(Reset)
            store.until { it.mode == PasswordAction.RESET }
            store.sendAction(SendCode)
            // SendCode is answered by CodeSent. The state then shows a resend countdown above zero
            // once the send has finished.
            assertEquals(CodeSent, effects.next())
            assertTrue(store.until { !it.isSendingCode }.resendInSec > 0)
            // The code the server sent to the login e-mail is read from Store.lastCodes.
            store.sendAction(CodeChanged(Store.lastCodes.getValue(signed.user.email).code))
            store.enter("112233")
            store.sendAction(Submit)
            // Each mode answers with its own Done key: set, change or reset.
            assertEquals(Done("security.payPwd.success.reset"), effects.next())
            assertTrue(Store.matches("112233", signed.user.payPassword))
        }
    }

    @Test
    fun onlySixDigitsAreTakenAndAMismatchedConfirmationIsRefused() = runBlocking<Unit> {
        StandIn().use { server ->
            val (store, _) = signedIn(server, "paypwd.rules@example.com").store()
            store.sendAction(CheckEnabled)
            store.until { it.mode == PasswordAction.SET }
            // Non-digits are dropped and the rest is cut to six digits. 12a3 4567 gives 1234567,
            // and then 123456.
            store.sendAction(NewChanged("12a3 4567"))
            // The confirmation differs from 123456 only in its last digit, so confirm gets
            // confirmMismatch.
            store.sendAction(ConfirmChanged("123457"))
            val state = store.until { it.fieldErrors.isNotEmpty() }
            assertEquals("123456", state.newPassword)
            assertEquals(mapOf("confirm" to "security.error.confirmMismatch"), state.fieldErrors)
            assertFalse(state.canSubmit())
            // This Submit is sent while canSubmit is false.
            store.sendAction(Submit)
            store.sendAction(ConfirmChanged("123456"))
            // The refused submit started nothing; the corrected confirmation clears the error.
            val fixed = store.until { it.confirmPassword == "123456" }
            assertFalse(fixed.isSubmitting)
            assertTrue(fixed.canSubmit())
        }
    }

    @Test
    fun theServersRefusalsMoveTheFormOrMarkTheField() = runBlocking<Unit> {
        StandIn().use { server ->
            val signed = signedIn(server, "paypwd.refused@example.com")
            // The server-side user gets a pay password directly, while the session snapshot still
            // says there is none.
            signed.user.payPassword = Store.hash("135790")
            // The session still says no pay password, so the page starts in SET.
            val (store, effects) = signed.store()
            store.sendAction(CheckEnabled)
            store.until { it.mode == PasswordAction.SET }
            store.enter("111111")
            store.sendAction(Submit)
            // A1014 (already set) moves the form to CHANGE and is told as a message.
            assertEquals("A1014", (effects.next() as ShowError).code)
            // Once submitting ends, the form is in CHANGE mode.
            assertEquals(PasswordAction.CHANGE, store.until { !it.isSubmitting }.mode)

            // A1018 (the same as the old one) is shown at the new password, with no message.
            store.sendAction(OldChanged("135790"))
            // The new password equals the old one, which draws A1018.
            store.enter("135790")
            store.sendAction(Submit)
            val refused = store.until { !it.isSubmitting && it.fieldErrors.isNotEmpty() }
            assertEquals(mapOf("new" to "security.error.sameAsOld"), refused.fieldErrors)
            // No ShowError was queued for A1018. The refusal shows only as the field error.
            assertTrue(effects.isEmpty)
        }
    }
}
