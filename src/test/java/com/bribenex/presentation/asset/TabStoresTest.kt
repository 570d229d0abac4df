/*
 * Loads the assets tab and the profile tab through their stores and checks what each shows against
 * data seeded on the StandIn server. Each store's data source wraps an AccountRepository over a
 * client carrying the user's token. The profile store also gets a ReviewGateway over NoSnapshot,
 * so nothing stored locally can stand in for the server's answer. Both tests send one action and
 * then wait up to 10 s for the first state whose ui is AddressFieldsData, and they read the
 * payload from it.
 */
package com.bribenex.presentation.asset

import app.assets.ProfileEvent
import app.assets.ResultEvent
import app.auth4.SessionSnapshot
import app.model.AppDispatchers
import app.prefs.PrefsStore
import app.repository.AccountRepository
import app.session.ApiService
import app.session.SessionLease
import app.session2.GuardedNavigator
import app.session2.ReviewGateway
import app.session2.UserStatePresenter
import app.wallet.model.UserProfile
import app.wallet.model.WalletAccount
import com.bribenex.core.navigation.Route
import com.bribenex.core.navigation.RouteGuards
import coroutines.sources.AssetDataSource
import coroutines.sources.ProfileDataSource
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandIn
import standin.client
import ui.state.AddressFieldsData

@RunWith(RobolectricTestRunner::class)
class TabStoresTest {
    /**
     * Both stores run in this scope; tearDown cancels it after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)

    @After
    fun tearDown() = scope.cancel()

    /** A session with nothing stored yet, so the profile comes from the server alone. */
    private object NoSnapshot : ApiService {
        // One fixed lease with version 1 backs every call that returns a lease.
        private val lease = SessionLease(1, "token", "satoken")
        override suspend fun currentState() = lease
        override suspend fun save(token: String, tokenName: String, snapshot: SessionSnapshot) = lease
        // Both conditional writes report failure, so nothing the gateway tries to store or clear
        // takes effect.
        override suspend fun clearIfVersion(expectedVersion: Long?) = false
        override suspend fun persistIfVersion(snapshot: SessionSnapshot, expectedVersion: Long) = false
        // Every version check passes, so a lease read here is never treated as stale.
        override suspend fun matchesVersion(expectedVersion: Long) = true
        override suspend fun getToken() = lease.accessToken
        override suspend fun getSnapshot(): SessionSnapshot? = null
        override suspend fun getTokenName() = lease.refreshToken
    }

    @Test
    fun theAssetsTabShowsTheWalletsHoldings() {
        val user = StandIn.user("assets.tab@mail.example")
        // The USDT total is set under the Store's lock before the token is made, so the first load
        // already holds 80.25.
        synchronized(server.Store) { server.Store.usdt(user).total = BigDecimal("80.25") }
        // Both navigation calls are ignored; this test checks only the loaded state.
        val navigator = object : AccountStore {
            override fun navigate(route: Route) = Unit
            override fun closePage() = Unit
        }
        val store = AssetsStore(
            AssetDataSource(AccountRepository(StandIn.client(StandIn.token(user))), dispatchers),
            PrefsStore(RuntimeEnvironment.getApplication()),
            GuardedNavigator(RouteGuards(), UserStatePresenter(), navigator),
            scope,
            dispatchers,
        )
        // Refresh starts the load that the wait below depends on.
        store.sendAction(ResultEvent.Refresh)

        val ui = runBlocking { withTimeout(10_000) { store.state.first { it.ui is AddressFieldsData } } }.ui
        // single() fails the test if the wallet has no USDT account or more than one.
        val usdt = ((ui as AddressFieldsData<*>).data as WalletAccount).currencyAccounts.single { it.currency == "USDT" }
        assertEquals("80.25", usdt.total)
    }

    @Test
    fun theProfileTabShowsTheUsersEmailAndUid() {
        val user = StandIn.user("profile.tab@mail.example")
        // The same gateway goes to both the data source and the store, so they see the same
        // session.
        val gateway = ReviewGateway(NoSnapshot)
        val store = ProfileStore(
            ProfileDataSource(AccountRepository(StandIn.client(StandIn.token(user))), gateway, dispatchers),
            gateway,
            scope,
            dispatchers,
        )
        // ProfileRequested starts the profile load that the wait below depends on.
        store.sendAction(ProfileEvent.ProfileRequested)

        val ui = runBlocking { withTimeout(10_000) { store.state.first { it.ui is AddressFieldsData } } }.ui
        val profile = (ui as AddressFieldsData<*>).data as UserProfile
        // Comparing pairs checks email and uid in one assertion and shows both values if it fails.
        assertEquals("profile.tab@mail.example" to user.uid, profile.email to profile.uid)
    }
}
