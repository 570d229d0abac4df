/*
 * Tests the cards tab's CardsStore against the StandIn server. In the first test it also renders
 * the tab offscreen with ImageComposeScene and clicks the first card and its freeze action. The
 * store helper wires real card calls: the list comes from a PageCache whose only working member is
 * syncStatuses, and the overview comes from a SyncGateway that shares the test's presenter. The
 * last test instead builds the store and the card cache through the global Koin container and
 * checks that the cache still loads after the scope given to the store is cancelled.
 */
package com.bribenex.presentation.card

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import app.auth4.SessionSnapshot
import app.card.CardApiClient
import app.card.CardApiRepository
import app.card2.CardCache
import app.card2.CardsData
import app.card2.CardsState
import app.card3.AccountStatus
import app.card4.TransferBundle
import app.cards.CardStateContent
import app.cards.CardsRuntime
import app.config3.AppConfig2
import app.locale.LocalizedStrings
import app.di.SyncGateway
import app.model.AppDispatchers
import app.session.ApiService
import app.session.SessionLease
import app.session2.GuardedNavigator
import app.session2.UserStatePresenter
import app.state.SessionStore
import cardflow.ApplyCardClicked
import cardflow.CloseKycGate
import cardflow.DismissKycGate
import cardflow.Load
import com.bribenex.core.navigation.Route
import com.bribenex.core.navigation.RouteGuards
import h6.PageCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.AccountStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import app.network.result.Success
import keystore.AndroidKeyStoreStandIn
import legal.StoreEnvOverride
import server.TOKEN_NAME
import org.robolectric.RobolectricTestRunner
import standin.StandIn
import standin.client
import ui.state.AddressFieldsData

@RunWith(RobolectricTestRunner::class)
class CardsStoreTest {
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    /**
     * With SupervisorJob, a failing child does not cancel its siblings. The scope is cancelled
     * after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val presenter = UserStatePresenter()
    /**
     * Navigation calls do nothing. Clicks are read through the runtime's callbacks and the store's
     * effects instead.
     */
    private val navigator = object : AccountStore {
        override fun navigate(route: Route) = Unit
        override fun closePage() = Unit
    }

    @After
    fun tearDown() = scope.cancel()

    /** The signed-in session the card calls check their answers against. */
    private class Session(private val email: String) : ApiService {
        private val lease = SessionLease(1, "token", "satoken")
        override suspend fun currentState() = lease
        override suspend fun save(token: String, tokenName: String, snapshot: SessionSnapshot) = lease
        override suspend fun clearIfVersion(expectedVersion: Long?) = false
        override suspend fun persistIfVersion(snapshot: SessionSnapshot, expectedVersion: Long) = false
        override suspend fun matchesVersion(expectedVersion: Long) = true
        override suspend fun getToken() = lease.accessToken
        override suspend fun getSnapshot() = SessionSnapshot("u", email, false, "en", "HK", null, null, null)
        override suspend fun getTokenName() = lease.refreshToken
    }

    /** The cards tab's store over the user's card calls; only the card list is asked of [PageCache]. */
    private fun store(user: server.User): CardsStore {
        // StandIn.token signs the user in, and the client sends that token.
        val client = StandIn.client(StandIn.token(user))
        val cards = CardApiClient(client, dispatchers)
        // syncStatuses goes straight to listCards over the user's client. The three account
        // members throw if reached.
        val list = object : PageCache {
            override suspend fun syncStatuses() = cards.listCards()
            override suspend fun fetchAccount(cardId: String, accessToken: String) = error("not a list call")
            override suspend fun refreshAccount(cardId: String, accessToken: String, accountId: String) = error("not a list call")
            override suspend fun refreshAccountAlt(cardId: String, accessToken: String, accountId: String) = error("not a list call")
        }
        val overview = SyncGateway(CardApiRepository(client, AppConfig2.defaultConfig, SessionStore(), dispatchers), presenter, Session(user.email))
        return CardsStore(CardCache(TransferBundle(overview, list, dispatchers), scope, dispatchers), GuardedNavigator(RouteGuards(), presenter, navigator), scope, dispatchers)
    }

    /**
     * Blocks for up to ten seconds until a state passes check.
     */
    private fun CardsStore.await(check: (CardsState) -> Boolean) = runBlocking { withTimeout(10_000) { state.first(check) } }

    @Test
    fun theCardsTabListsTheUsersCardsWithTheirStatusAndTheFirstOpensItsDetailAndOffersItsFreeze() {
        val user = StandIn.user("cards.tab@mail.example")
        val card = synchronized(server.Store) {
            // As the card channel leaves it once the application is through: a holder with two cards.
            user.holderId = server.Store.id("H")
            server.Store.cards += server.Card(server.Store.id("C"), user, server.Store.products[0], "Lee", "Ann")
            // The second card, on the second product, is given status 2, which the list reports as
            // USER_FROZEN.
            server.Store.cards += server.Card(server.Store.id("C"), user, server.Store.products[1], "Lee", "Ann").apply { status = 2 }
            // The user's first card, the active one, is the card the test looks for on the page.
            server.Store.cards.first { it.user == user }
        }
        val cards = store(user)
        cards.sendAction(Load)

        val state = cards.await { it.ui is AddressFieldsData }
        @Suppress("UNCHECKED_CAST")
        val data = (state.ui as AddressFieldsData<CardsData>).data
        // The list order follows the order the cards were added: active first, frozen second.
        assertEquals(listOf(AccountStatus.ACTIVE, AccountStatus.USER_FROZEN), data.cards.map { it.status })
        // The holder name reads as given name then family name, so "Lee", "Ann" shows as Ann Lee.
        assertEquals("Ann Lee", data.cards.first().holderName)

        // The tab's page over that state: the first card's page, which opens its detail and freezes it.
        val opened = ArrayList<String>()
        val frozen = ArrayList<String>()
        // Two of the runtime's callbacks record the card ids they receive into opened and frozen.
        // The other callbacks do nothing.
        val runtime = CardsRuntime(cards, navigator, LazyListState(), {}, false, {}, {}, { opened += it }, { frozen += it }, {})
        // The page is drawn from the awaited state with inFlight cleared, in a 400 by 1600 scene
        // at density 1.
        val scene = ImageComposeScene(400, 1600, Density(1f)) { CardStateContent(state.copy(inFlight = false), runtime, false, "", "", {}) }
        // Each call renders a frame first and closes its image at once, because only the merged
        // semantics nodes of every owner are read.
        fun nodes() = scene.render().close().let { scene.semanticsOwners.flatMap { it.getAllSemanticsNodes(true) } }
        // A node's text is its Text entries joined together, or empty when it has none.
        fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty()
        val shown = nodes().joinToString("\n") { text(it) }
        // The page must show the first card's mask and the localized active-status text. All of
        // the shown text is the failure message.
        assertTrue(shown, card.mask in shown && LocalizedStrings.get("card.status.active") in shown)
        // For each label, the last clickable node containing it is clicked: first the card's mask,
        // then the freeze action.
        for (label in listOf(card.mask, LocalizedStrings.get("card.action.freeze"))) {
            nodes().last { label in text(it) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // Each click reached its own callback exactly once, with the first card's id.
        assertEquals(listOf(listOf(card.cardId), listOf(card.cardId)), listOf(opened, frozen))
        scene.close()
    }

    @Test
    fun aUserWithoutCardsIsOfferedToApplyAndWithoutKycMeetsTheGateThatLeadsToKyc() {
        // Marks the presenter as logged in and refreshes it before the store is built.
        presenter.loggedIn = true
        presenter.refreshState()
        val cards = store(StandIn.user("cards.none@mail.example"))
        cards.sendAction(Load)
        @Suppress("UNCHECKED_CAST")
        val data = (cards.await { it.ui is AddressFieldsData }.ui as AddressFieldsData<CardsData>).data
        // A user with no cards gets an empty list and a null apply value.
        assertEquals(emptyList<Any>(), data.cards)
        assertNull(data.apply)

        // Applying without KYC shows the gate. Closing the gate emits DismissKycGate as the
        // store's first effect.
        cards.sendAction(ApplyCardClicked)
        cards.await { it.kycGateVisible }
        cards.sendAction(CloseKycGate)
        assertEquals(DismissKycGate, runBlocking { withTimeout(5_000) { cards.effectFlow.first() } })
    }

    @Test
    fun theCardCacheOutlivesThePageWhoseScopeItsStoreWasGiven() = runBlocking {
        val user = StandIn.user("cards.again@mail.example")
        synchronized(server.Store) {
            user.holderId = server.Store.id("H")
            server.Store.cards += server.Card(server.Store.id("C"), user, server.Store.products[0], "Lee", "Ann")
        }
        // Installed before Koin's session stores the token.
        AndroidKeyStoreStandIn.install()
        val koin = GlobalContext.get()
        // Points the app's environment at the server before Koin builds the card calls.
        StoreEnvOverride(koin.get(), StandIn.baseUrl)()
        // Saves the user's token and snapshot into the app's own session, so Koin-built objects
        // call the server as this user.
        koin.get<ApiService>().save(StandIn.token(user), TOKEN_NAME, SessionSnapshot(user.uid, user.email, false, "", "", null, null, null))
        // Home asks for the cards store first with a scope of its own, which ends with the page (at logout).
        val home = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // The returned store is discarded: only its construction with the home scope matters, and
        // that scope is cancelled at once.
        koin.get<CardsStore> { parametersOf(home) }
        home.cancel()

        // loadCard(true) on the CardCache from Koin must still return a Success listing the active
        // card after home is cancelled. The result's text is the failure message.
        val loaded = koin.get<CardCache>().loadCard(true)
        assertEquals(loaded.toString(), listOf(AccountStatus.ACTIVE), (loaded as? Success)?.value?.cards?.map { it.status })
    }
}
