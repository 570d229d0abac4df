/*
 * Checks TxnListStore and TxnDetailStore against a StandIn backend reached through a real OkHttp
 * client. repository creates a fresh user and lets the test add that user's transactions. It then
 * signs the user in and returns a TransactionRepository whose client sends the session token with
 * each request. The list tests cover paging and filtering by type. The detail test loads an
 * adjustment through ClientPluginConfig and checks that an UNKNOWN channel ends in an error state
 * and an S0001 toast.
 */
package com.bribenex.presentation.txn

import app.config.ClientPluginConfig
import app.di.StandIn
import app.config.TxnPageLoader
import app.model.AppDispatchers
import app.time.SystemClock2
import app.transaction.Adjustment
import app.transaction.Channel
import app.transaction.NotificationType
import app.transaction.TransactionType
import app.txn.state.ToastState
import app.txn.state.TxnDetailRefresh
import app.txn.state.TxnListRefresh
import app.txn.state.TxnListRetry
import app.wallet.TransactionRepository
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Store
import server.adjust
import server.deposit
import ui.state.AddressFieldsData
import ui.state.UiError

/** The transaction list and detail stores against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TxnStoresTest {

    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * JUnit builds one instance per test method, so each test gets its own server, which stop
     * closes.
     */
    private val standIn = StandIn()

    @After
    fun stop() = standIn.close()

    /** A signed-in user's repository; [setUp] adds the user's transactions. */
    private fun repository(setUp: (server.User) -> Unit): TransactionRepository {
        // Creating the user, running setUp and logging in happen under one lock on the shared
        // Store, so no other test changes it in between.
        val token = synchronized(Store) {
            val user = Store.createUser("u${System.nanoTime()}@example.com", "Secret123")
            setUp(user)
            Store.login(user).token
        }
        val client = HttpClient(OkHttp) {
            // ignoreUnknownKeys lets responses carry fields the client's models do not declare.
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            defaultRequest {
                // The trailing slash makes the repository's relative paths resolve under the base
                // URL.
                url(standIn.baseUrl + "/")
                // Every request carries the login token in the satoken header, so it is made as
                // this user.
                header("satoken", token)
            }
        }
        return TransactionRepository(client)
    }

    private fun listStore(repository: TransactionRepository, query: NotificationType) =
        TxnListStore(TxnPageLoader(repository, dispatchers, SystemClock2()), scope, dispatchers, query)

    @Test
    fun theListLoadsPageByPageUntilTheLast() = runBlocking {
        // One deposit each for amounts 1 to 25, giving 25 transactions.
        val repository = repository { user -> repeat(25) { deposit(user, BigDecimal(it + 1), "USDT", "TRC20") } }
        val store = listStore(repository, NotificationType(emptyList(), null))

        store.sendAction(TxnListRefresh)
        val first = withTimeout(10_000) { store.state.first { !it.firstLoad } }
        // The first page holds 20 of the 25, so more are expected.
        assertEquals(20, first.items.size)
        assertTrue(first.hasMore)

        // TxnListRetry is what loads the next page here; the wait ends once pageNum reaches 2.
        store.sendAction(TxnListRetry)
        val second = withTimeout(10_000) { store.state.first { it.pageNum == 2 } }
        // 20 + 5 = 25 items with 25 distinct ids: the second page is appended without repeats, and
        // with nothing left hasMore turns false.
        assertEquals(25, second.items.size)
        assertEquals(25, second.items.map { it.platformOrderId }.toSet().size)
        assertFalse(second.hasMore)
    }

    @Test
    fun theListShowsOnlyTheChosenTypes() = runBlocking {
        val repository = repository { user ->
            deposit(user, BigDecimal("50"), "USDT", "TRC20")
            adjust(user, BigDecimal("-5.00"), "fee correction")
        }
        // Only ADJUSTMENT_OUT is asked for, so the deposit must not appear in the result.
        val store = listStore(repository, NotificationType(listOf(TransactionType.ADJUSTMENT_OUT), null))

        store.sendAction(TxnListRefresh)
        val state = withTimeout(10_000) { store.state.first { !it.firstLoad } }
        assertEquals(listOf(TransactionType.ADJUSTMENT_OUT), state.items.map { it.type })
        // The amount arrives as text that keeps its sign and two decimals.
        assertEquals("-5.00", state.items.single().amount)
        assertEquals(Channel.INTERNAL_ADJUSTMENT, state.items.single().channel)
    }

    @Test
    fun aDetailLoadsFromItsChannelAndAnUnknownChannelFailsLocally() = runBlocking {
        // lateinit because the id is only known inside setUp, which runs before repository
        // returns.
        lateinit var orderId: String
        val repository = repository { user -> orderId = adjust(user, BigDecimal("12"), "bonus").platformOrderId }
        val plugin = ClientPluginConfig(repository, dispatchers)

        val store = TxnDetailStore(orderId, Channel.INTERNAL_ADJUSTMENT, plugin, scope, dispatchers)
        store.sendAction(TxnDetailRefresh)
        // Both conditions are needed so that neither the loading phase nor a different kind of
        // data ends the wait.
        val loaded = withTimeout(10_000) { store.state.first { !it.loading && it.data is AddressFieldsData } }
        val adjustment = (loaded.data as AddressFieldsData).data as Adjustment
        assertEquals("bonus", adjustment.reasonDetail)

        val unknown = TxnDetailStore(orderId, Channel.UNKNOWN, plugin, scope, dispatchers)
        unknown.sendAction(TxnDetailRefresh)
        val failed = withTimeout(10_000) { unknown.state.first { !it.loading && it.data is UiError } }
        // An UNKNOWN channel gives an empty UiError and emits an S0001 toast as its effect.
        assertEquals(UiError(null, null), failed.data)
        assertEquals(ToastState("S0001", null), withTimeout(10_000) { unknown.effectFlow.first() })
    }
}
