/*
 * Each test signs up a fresh user on the StandIn server with one card, then drives one of three
 * stores over a real HTTP client. CardDetailStore loads a card, CardActionStore freezes or
 * unfreezes it behind the pay password, and CardSensitiveStore opens the card-data page. Signed
 * creates the user, its session and its client once and hands out stores that share them and the
 * class scope. Results are read from each store's state or effect flow within ten seconds, and the
 * card's server-side status is checked directly on the Store objects.
 */
package com.bribenex.presentation.card

import app.auth4.SessionSnapshot
import app.auth6.TokenResult
import app.auth8.SecurityLevel
import app.card.CardApiClient
import app.card2.CardAction
import app.card2.Clear
import app.card2.Confirm
import app.card2.PayPasswordEvent
import app.card2.PayPwdChanged
import app.card2.Request
import app.card2.SubmitPayPwd
import app.card2.SucceededEvent
import app.card3.AccountStatus
import app.card4.CacheBundle
import app.card4.CoreServicesBundle
import app.card4.ExportBundle
import app.card4.StorageBundle
import app.crypto.PublicKeyProvider
import app.crypto.RsaOaepEncryptor
import app.di.AccountSyncRepository
import app.di.StandIn
import app.email.PayPasswordRepository2
import app.model.AppDispatchers
import app.session.ApiService
import app.session.SessionLease
import app.session2.ApprovalGateway
import app.session2.UserStatePresenter
import app.time.SystemClock2
import cardflow.LoadCard
import cardflow.VerifyDone
import hashing.HashKeys
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.state.AddressFieldsData
import ui.state.UiError

/** Card detail, freeze and unfreeze behind the pay password, and the card-data page, on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CardStoresTest {
    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own server, which
     * stop closes.
     */
    private val standIn = StandIn()
    private val scope = CoroutineScope(SupervisorJob())
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)

    @After
    fun stop() {
        // The scope is cancelled first, so store work stops before the server it calls is closed.
        scope.cancel()
        standIn.close()
    }

    /** The signed-in session as the app keeps it, in memory. */
    private class Session(val snapshot: SessionSnapshot) : ApiService {
        /**
         * The lease is rebuilt on each call. Persist and version matching both report true, so
         * version checks always pass.
         */
        override suspend fun currentState() = SessionLease(1, "t", "satoken")
        override suspend fun save(token: String, tokenName: String, snapshot: SessionSnapshot) = currentState()
        override suspend fun clearIfVersion(expectedVersion: Long?) = false
        override suspend fun persistIfVersion(snapshot: SessionSnapshot, expectedVersion: Long) = true
        override suspend fun matchesVersion(expectedVersion: Long) = true
        override suspend fun getToken() = "t"
        override suspend fun getSnapshot() = snapshot
        override suspend fun getTokenName() = "satoken"
    }

    /** A user at the stand-in with an active card, signed in; [payPassword] null: none set. */
    private inner class Signed(payPassword: String?) {
        val card: server.Card
        private val session: Session
        private val client: HttpClient

        init {
            val token: String
            // All Store writes and the login happen under its lock, so card, token and session are
            // fixed before the client is built.
            synchronized(server.Store) {
                // System.nanoTime keeps the email unique across tests that share the same Store.
                val user = server.Store.createUser("card${System.nanoTime()}@example.com", "Passw0rd!")
                user.holderId = "H" + user.uid
                // The pay password is stored hashed through Store.hash, or left null when none is
                // given.
                user.payPassword = payPassword?.let { server.Store.hash(it) }
                card = server.Card(server.Store.id("C"), user, server.Store.products[0], "Lee", "Ann")
                server.Store.cards += card
                token = server.Store.login(user).token
                // The third snapshot value is true exactly when a pay password was given, matching
                // what the server holds.
                session = Session(SessionSnapshot(user.uid, user.email, payPassword != null, "en-US", "", null, null, null))
            }
            client = HttpClient(OkHttp) {
                install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
                defaultRequest {
                    url(standIn.baseUrl + "/")
                    header("satoken", token)
                }
            }
        }

        /**
         * These property initializers run after init, so the client and session exist when they
         * are built.
         */
        val cards = AccountSyncRepository(CardApiClient(client, dispatchers), UserStatePresenter(), session)
        /**
         * Pay-password calls go through an RSA-OAEP encryptor whose key provider uses the same
         * client.
         */
        val payPassword = TokenResult(PayPasswordRepository2(client, RsaOaepEncryptor(PublicKeyProvider(client, SystemClock2()))), dispatchers)

        /**
         * cardId defaults to the user's card. Passing another id exercises the not-found path.
         */
        fun detail(cardId: String = card.cardId) = CardDetailStore(cardId, CacheBundle(cards, dispatchers), scope, dispatchers)

        fun actions() = CardActionStore(
            CoreServicesBundle(cards, HashKeys(), dispatchers), ExportBundle(cards, HashKeys(), dispatchers),
            payPassword, ApprovalGateway(session), SystemClock2(), scope, dispatchers,
        )

        fun cardData() = CardSensitiveStore(card.cardId, payPassword, StorageBundle(cards, dispatchers), scope, dispatchers)
    }

    /**
     * Requests the action and waits until the store holds it as pending, so the password and the
     * confirm apply to that request.
     */
    private suspend fun CardActionStore.act(cardId: String, action: CardAction, pwd: String) {
        sendAction(Request(cardId, action))
        withTimeout(10_000) { state.first { it.pending?.action == action } }
        sendAction(PayPwdChanged(pwd))
        sendAction(Confirm)
    }

    @Test
    fun theDetailShowsTheCardAndFreezeAndUnfreezeChangeItBehindThePayPassword() = runBlocking {
        val signed = Signed("135790")
        val detail = signed.detail()
        detail.sendAction(LoadCard)
        // The card state becomes AddressFieldsData once loaded. Its data carries the status and
        // the masked number.
        val shown = withTimeout(10_000) { detail.state.first { it.card is AddressFieldsData } }.card as AddressFieldsData
        assertEquals(AccountStatus.ACTIVE, shown.data.status)
        assertEquals(signed.card.mask, shown.data.cardNoMask)

        val store = signed.actions()
        store.act(signed.card.cardId, CardAction.FREEZE, "135790")
        // Freeze reports USER_FROZEN and moves the server card to status 2. Unfreeze below returns
        // it to ACTIVE and 1.
        assertEquals(AccountStatus.USER_FROZEN, (withTimeout(10_000) { store.effectFlow.first() } as SucceededEvent).status)
        assertEquals(2, signed.card.status)
        store.act(signed.card.cardId, CardAction.UNFREEZE, "135790")
        assertEquals(AccountStatus.ACTIVE, (withTimeout(10_000) { store.effectFlow.first() } as SucceededEvent).status)
        assertEquals(1, signed.card.status)
    }

    @Test
    fun aCardNotInTheListIsA2003() = runBlocking {
        // C0 is not the user's card, so loading ends in a UiError with code A2003.
        val detail = Signed("135790").detail(cardId = "C0")
        detail.sendAction(LoadCard)
        assertEquals("A2003", (withTimeout(10_000) { detail.state.first { it.card is UiError } }.card as UiError).code)
    }

    @Test
    fun withoutAPayPasswordTheGateOpensThePayPasswordPage() = runBlocking {
        val signed = Signed(null)
        val store = signed.actions()
        // With no pay password set, the request sets payPasswordRequired. Clear then emits
        // PayPasswordEvent.
        store.sendAction(Request(signed.card.cardId, CardAction.FREEZE))
        withTimeout(10_000) { store.state.first { it.payPasswordRequired } }
        store.sendAction(Clear)
        assertEquals(PayPasswordEvent, withTimeout(10_000) { store.effectFlow.first() })
    }

    @Test
    fun aWrongPayPasswordIsA1019AndLeavesTheCardActive() = runBlocking {
        val signed = Signed("135790")
        val store = signed.actions()
        store.act(signed.card.cardId, CardAction.FREEZE, "000000")
        // A1019 keeps the pending action in place, and the server card stays at status 1.
        val failed = withTimeout(10_000) { store.state.first { it.errorCode != null } }
        assertEquals("A1019", failed.errorCode)
        assertTrue(failed.pending != null)
        assertEquals(1, signed.card.status)
    }

    @Test
    fun thePayPasswordOpensTheCardDataPageAsSecureWebContentOfTheStandIn() = runBlocking {
        val store = Signed("135790").cardData()
        // The correct password yields a web spec at the SECURE level. It allows only the server's
        // own origin and points under its /card/sensitive/ path.
        store.sendAction(SubmitPayPwd("135790"))
        val spec = withTimeout(10_000) { store.state.first { it.webSpec != null } }.webSpec!!
        assertEquals(SecurityLevel.SECURE, spec.securityProfile)
        assertEquals(setOf(standIn.baseUrl), spec.allowedOrigins)
        assertTrue(spec.url.startsWith(standIn.baseUrl + "/card/sensitive/"))
    }

    @Test
    fun aWrongPayPasswordForCardDataEndsTheFlow() = runBlocking {
        val store = Signed("135790").cardData()
        // A wrong password ends the flow with VerifyDone instead of showing an error state.
        store.sendAction(SubmitPayPwd("000000"))
        assertEquals(VerifyDone, withTimeout(10_000) { store.effectFlow.first() })
    }
}
