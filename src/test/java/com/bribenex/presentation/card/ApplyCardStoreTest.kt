/*
 * Runs the whole card application against a StandIn server: loading the page, sending and
 * verifying an SMS code, opening the agreement, filling in a Hong Kong address and submitting. The
 * store's card calls go over a real Ktor client that carries the user's token, through a
 * SyncGateway that shares the test's UserStatePresenter, so the test can read the presenter's
 * pending-card flag afterwards. The server's Store object is written and read under
 * synchronized(Store), both to create the user and to read back the code and the saved
 * application. Each step waits for the state that the next action depends on.
 */
package com.bribenex.presentation.card

import app.auth4.SessionSnapshot
import app.auth6.TokenResult
import app.card.AddressFormSpec
import app.card.CardApiRepository
import app.card2.AdminAreaSelected
import app.card2.ApplyCardState
import app.card2.ApplyCardStep
import app.card2.CountrySelected
import app.card2.DetailChanged
import app.card2.DialSelected
import app.card2.PhoneChanged
import app.card2.PostalChanged
import app.card2.UiEvent
import app.card3.AddressLevel
import app.card3.ApplyStatus
import app.card3.Auto
import app.card3.CardApplyForm
import app.card3.FieldEmptyState
import app.card3.ListOf
import app.card4.AccountBundle
import app.card4.NotificationBundle
import app.card4.PaymentBundleA
import app.card4.PaymentBundleB
import app.card4.PaymentBundleC
import app.card4.ReportBundle
import app.card4.SessionBundle
import app.card4.SupportBundle
import app.config3.AppConfig2
import app.di.DataLoader
import app.di.SyncGateway
import app.email.PayPasswordRepository2
import app.di.StandIn
import app.model.AppDispatchers
import app.model.CodeStatus
import app.session.ApiService
import app.session.SessionLease
import app.session2.UserStatePresenter
import app.state.SessionStore
import app.time.SystemClock2
import applycard.AgreementChecked
import applycard.Init
import applycard.OpenAgreement
import applycard.OpenAgreementPage
import com.bribenex.core.navigation.Route
import legal.StoreEnvOverride
import applycard.SendCode
import applycard.Submit
import applycard.VerifyCode
import applycard.VerifyCodeChanged
import h6.SyncSource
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import legal.LegalLinks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import provider.CountryListProvider
import provider.ProductRepository
import server.Store
import ui.state.AddressFieldsData

@RunWith(RobolectricTestRunner::class)
class ApplyCardStoreTest {
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Shared by every gateway that cardCalls builds, so a flag set during submission is visible to
     * the test.
     */
    private val presenter = UserStatePresenter()

    /** The signed-in session of [email], as the account bundle reads it. */
    private class Session(private val email: String) : ApiService {
        private val lease = SessionLease(1, "token", "satoken")
        override suspend fun currentState() = lease
        override suspend fun save(token: String, tokenName: String, snapshot: SessionSnapshot) = lease
        override suspend fun clearIfVersion(expectedVersion: Long?) = false
        override suspend fun persistIfVersion(snapshot: SessionSnapshot, expectedVersion: Long) = false
        override suspend fun matchesVersion(expectedVersion: Long) = true
        override suspend fun getToken() = lease.accessToken
        // The snapshot carries the given email. After loading, the test expects emailFromAccount
        // to be true.
        override suspend fun getSnapshot() = SessionSnapshot("u", email, false, "en", "HK", "APPROVED", null, null)
        override suspend fun getTokenName() = lease.refreshToken
    }

    /**
     * Wires the store the same way as the rules test, but with the given source behind every
     * bundle and a session for the given email, on the class-wide scope.
     */
    private fun store(source: SyncSource, email: String): ApplyCardStore {
        val session = Session(email)
        return ApplyCardStore(
            PaymentBundleB(source, dispatchers), PaymentBundleC(source, dispatchers), PaymentBundleA(source, dispatchers),
            SessionBundle(session, dispatchers), AccountBundle(DataLoader(session), dispatchers),
            NotificationBundle(source, dispatchers), SupportBundle(source, dispatchers), ReportBundle(source, HashKeys(), dispatchers),
            CountryListProvider(), AddressFormSpec(), ProductRepository(source, dispatchers),
            TokenResult(PayPasswordRepository2(GlobalContext.get().get(named("rawClient")), GlobalContext.get().get()), dispatchers),
            SystemClock2(), LegalLinks(GlobalContext.get().get(), GlobalContext.get().get(), GlobalContext.get().get(), dispatchers, emptyMap()), scope, dispatchers,
        )
    }

    /** The card calls of a user of the stand-in whose identity is verified. */
    private fun cardCalls(server: StandIn, email: String): SyncSource {
        // Under Store's lock, creates a user, marks its KYC as approved and logs in, returning the
        // token that the client sends as the satoken header.
        val token = synchronized(Store) {
            val user = Store.createUser(email, "Passw0rd!")
            user.kyc.status = "APPROVED"
            Store.login(user).token
        }
        // ignoreUnknownKeys lets responses carry fields the client's models lack. defaultRequest
        // prefixes relative URLs with the server base and adds the token header to each request.
        val client = HttpClient(OkHttp) {
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            defaultRequest {
                url(server.baseUrl + "/")
                header("satoken", token)
            }
        }
        // Uses the default app config and a fresh SessionStore. The gateway pairs this repository
        // with the shared presenter and a session for the same email.
        val api = CardApiRepository(client, AppConfig2.defaultConfig, SessionStore(), dispatchers)
        return SyncGateway(api, presenter, Session(email))
    }

    /**
     * Twenty seconds, because each step here involves HTTP calls to the server.
     */
    private suspend fun ApplyCardStore.until(what: (ApplyCardState) -> Boolean): ApplyCardState =
        withTimeout(20_000) { state.first(what) }

    @Test
    fun aVerifiedUserAppliesForTheVirtualCardWithAHongKongAddress() = runBlocking {
        StandIn().use { server ->
            StoreEnvOverride(GlobalContext.get().get(), server.baseUrl)()
            val store = store(cardCalls(server, "apply.flow@example.com"), "apply.flow@example.com")
            store.sendAction(Init)
            // Loading is done once the page state is AddressFieldsData. The product and the
            // account email are then taken from that state.
            val loaded = store.until { it.pageState is AddressFieldsData }
            assertEquals("P1001", loaded.selectedProduct?.cardProductId)
            assertTrue(loaded.emailFromAccount)

            store.sendAction(DialSelected("+852"))
            store.sendAction(PhoneChanged("61234567"))
            store.sendAction(SendCode)
            // Once the code is LIVE, the server has issued it. The test reads it from
            // Store.lastCodes, keyed by phone number, under the lock.
            store.until { it.codeStatus == CodeStatus.LIVE }
            val code = synchronized(Store) { Store.lastCodes.getValue("61234567").code }
            store.sendAction(VerifyCodeChanged(code))
            store.sendAction(OpenAgreement)
            // Waits on effectFlow for the first OpenAgreementPage. Its route must be a web route
            // to the server's agreement page with a lang parameter.
            val agreement = withTimeout(20_000) { store.effectFlow.first { it is OpenAgreementPage } } as OpenAgreementPage
            assertTrue(((agreement.route as Route.Web).spec.url).startsWith(server.baseUrl + "/pages/card-agreement?lang="))
            store.sendAction(AgreementChecked(true))
            store.sendAction(VerifyCode)
            // The correct code moves the step to SUPPLEMENT with a VERIFIED code status.
            store.until { it.step == ApplyCardStep.SUPPLEMENT && it.codeStatus == CodeStatus.VERIFIED }

            store.sendAction(CountrySelected("HK"))
            // The region is chosen only after HK's spec has finished loading.
            store.until { it.addressSpec != null && !it.loadingAddressSpec }
            store.sendAction(AdminAreaSelected("HK-1"))
            store.sendAction(DetailChanged("Flat 3, 8 Harbour Road"))
            store.sendAction(PostalChanged("999077"))
            // Submit is sent only once the state reports that it can be submitted.
            store.until { it.canSubmit }
            store.sendAction(Submit)
            val done = store.until { it.applyResult != null }

            // Submission yields PENDING_REVIEW and sets cardPending on the shared presenter.
            assertEquals(ApplyStatus.PENDING_REVIEW, done.applyResult?.status)
            assertTrue(presenter.cardPending)
            // single fails unless exactly one stored application has the returned order id.
            val application = synchronized(Store) { Store.applications.single { it.applyOrderId == done.applyResult?.applyOrderId } }
            val address = application.request["billingAddress"].toString()
            // The saved billing address must hold Wan Chai, the district expected for HK-1, the
            // automatic city HongKong and the postal code. The address text doubles as the failure
            // message.
            assertTrue(address, address.contains("Wan Chai") && address.contains("HongKong") && address.contains("999077"))
        }
    }
}
