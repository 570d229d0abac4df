/*
 * Checks HomeStore end to end over an AccountDataSource whose client carries a StandIn token. One
 * test seeds the server's USDT total and checks that a refresh loads it. The same test checks that
 * the balance-hidden toggle is written to PrefsStore and read back by a second store built over
 * the same prefs. The other test marks the shared presenter as logged in and drives the KYC gate
 * from a quick action to its dismissal. Each store gets an AccountStore that ignores every call,
 * so navigation is checked only through the store's effectFlow.
 */
package com.bribenex.presentation.asset

import org.robolectric.RuntimeEnvironment
import standin.StandIn
import standin.client
import app.assets.HomeEvent
import app.assets.HomeState
import app.assets.Navigate
import app.model.AppDispatchers
import app.prefs.PrefsStore
import app.repository.AccountRepository
import app.session2.GuardedNavigator
import app.session2.UserStatePresenter
import app.wallet.model.CardState
import app.wallet.model.HomeOverview
import com.bribenex.core.navigation.Route
import com.bribenex.core.navigation.RouteGuards
import coroutines.sources.AccountDataSource
import java.math.BigDecimal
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.state.AddressFieldsData

@RunWith(RobolectricTestRunner::class)
class HomeStoreTest {
    /**
     * SupervisorJob keeps one failing store coroutine from cancelling the rest; tearDown cancels
     * the scope so no store outlives its test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    /**
     * A single PrefsStore is shared by every store built here, which is what lets the second store
     * in the first test see the flag the first one wrote.
     */
    private val prefs = PrefsStore(RuntimeEnvironment.getApplication())
    /**
     * The same presenter is given to every GuardedNavigator built by store(), so setting it in a
     * test changes what that test's guards see.
     */
    private val presenter = UserStatePresenter()

    @After
    fun tearDown() = scope.cancel()

    /**
     * Each call builds a fresh HomeStore over the shared prefs, presenter, scope and dispatchers;
     * only the token differs.
     */
    private fun store(token: String) = HomeStore(
        AccountDataSource(AccountRepository(StandIn.client(token)), dispatchers),
        prefs,
        GuardedNavigator(RouteGuards(), presenter, object : AccountStore {
            override fun navigate(route: Route) = Unit
            override fun closePage() = Unit
        }),
        scope,
        dispatchers,
    )

    /**
     * Blocks the test thread until the first state passing check; withTimeout throws after 10 s if
     * none arrives, which fails the test.
     */
    private fun HomeStore.await(check: (HomeState) -> Boolean) = runBlocking { withTimeout(10_000) { state.first(check) } }

    @Test
    fun homeShowsTheWalletBalanceAndKeepsItHiddenAcrossRestarts() {
        val user = StandIn.user("home@mail.example")
        // The server's Store is changed under its lock, as every write in these tests does, and
        // before the token is made, so the first load already sees 125.50.
        synchronized(server.Store) { server.Store.usdt(user).total = BigDecimal("125.50") }
        val token = StandIn.token(user)

        val home = store(token)
        home.sendAction(HomeEvent.Refresh)
        val loaded = home.await { it.ui is AddressFieldsData }
        @Suppress("UNCHECKED_CAST")
        val overview = (loaded.ui as AddressFieldsData<HomeOverview>).data
        // The total comes back as a string that keeps both decimals of the seeded value.
        assertEquals("125.50", overview.summary.totalAsset)
        assertEquals(CardState.NONE, overview.summary.cardState)
        assertEquals("home@mail.example", overview.profile.email)
        // With no flag stored yet, the first load shows the balance.
        assertEquals(false, loaded.balanceHidden)

        home.sendAction(HomeEvent.ToggleBalanceHidden)
        home.await { it.balanceHidden }
        // The state flips before the write reaches PrefsStore, so the key is polled every 20 ms
        // for up to 5 s; without this the second store could read the old value.
        runBlocking { withTimeout(5_000) { while (!prefs.getBoolean("pref.balanceHidden")) kotlinx.coroutines.delay(20) } }

        // A new store, as after a restart, reads the stored flag on its first load.
        val again = store(token)
        again.sendAction(HomeEvent.Refresh)
        assertTrue(again.await { it.ui is AddressFieldsData }.balanceHidden)
    }

    @Test
    fun quickActionsOfAnUnverifiedUserOpenTheKycGateAndItsDismissLeadsToKyc() {
        // refreshState is needed after setting loggedIn so the guards see a signed-in user; the
        // new account has no KYC yet.
        presenter.loggedIn = true
        presenter.refreshState()
        val home = store(StandIn.token(StandIn.user("gate@mail.example")))

        // The deposit quick action is expected to open the gate in state rather than navigate.
        home.sendAction(HomeEvent.QuickAction(Route.Deposit))
        home.await { it.kycGateVisible }
        home.sendAction(HomeEvent.KycGateDismissed)

        // first() takes the first effect collected, so this passes only if the Navigate to Kyc
        // from the dismissal is that first effect.
        assertEquals(Navigate(Route.Kyc), runBlocking { withTimeout(5_000) { home.effectFlow.first() } })
    }
}
