/*
 * Runs ThreeDsStore against a StandIn backend with real HTTP calls and wall-clock time. Each test
 * instance creates its own user with one card in the shared server Store, and pending adds a 3-D
 * Secure request with a lifetime in seconds. Tests attach the store and wait on its state with
 * until. They cover the countdown, hiding a closed request until a push reveals it, and a devtools
 * mock request whose answer the backend rejects. The @After step cancels the scope and clears
 * StateHolders.nullState, which the last test sets.
 */
package com.bribenex.presentation.threeds

import app.config3.StateHolders
import app.coroutines.ThreeDsRepository
import app.model.AppDispatchers
import app.session2.SequencedEvents
import app.time.SystemClock2
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.AccountStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.Card
import server.Store
import server.pendingThreeDs
import standin.StandIn
import standin.client
import threeds.SessionEvent
import threeds.ShowMessage
import threeds.ThreeDsAnalytics
import threeds.ThreeDsGateway
import threeds.ThreeDsState

/** The 3-D Secure overlay's store with its real calls against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ThreeDsStoreTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    /**
     * nanoTime makes the email differ per test instance, since Store is shared by every test.
     */
    private val user = StandIn.user("3ds${System.nanoTime()}@example.com")

    init {
        // Runs before store is built below, because Kotlin runs property initialisers and init
        // blocks in order; the lock guards Store, which other tests change too.
        synchronized(Store) { Store.cards += Card(Store.id("C"), user, Store.products[0], "Li", "Wei") }
    }

    private val store = ThreeDsStore(
        ThreeDsGateway(ThreeDsRepository(StandIn.client(StandIn.token(user)), SystemClock2())),
        ThreeDsAnalytics(),
        SequencedEvents(GlobalContext.get().get()),
        MutableStateFlow(AccountStatus.CARD_ACTIVE),
        scope,
        dispatchers,
    )

    @After
    fun stop() {
        scope.cancel()
        StateHolders.nullState.value = null
    }

    /**
     * Returns the created request; the second test compares its id with the one shown.
     */
    private fun pending(seconds: Int) = synchronized(Store) {
        pendingThreeDs(user, null, "Coffee Shop", BigDecimal("12.30"), "USD", BigDecimal("12.31"), seconds)
    }

    /**
     * A ten-second cap makes a state that never arrives fail the test instead of hanging it.
     */
    private suspend fun until(predicate: (ThreeDsState) -> Boolean) = withTimeout(10_000) { store.state.first(predicate) }

    @Test
    fun theCountdownTicksEachSecondAndStopsAtZero() = runBlocking {
        pending(3)
        store.sendAction(SessionEvent.Attach)
        val first = until { it.current != null }
        assertTrue(first.hasPendingChallenge)
        val start = System.nanoTime()
        val expired = until { it.remainingSeconds == 0L }
        // Elapsed milliseconds must be at least one second less than the first count times 1000;
        // for example, a first count of 3 allows no less than 2000 ms, leaving room for a first
        // tick that comes early.
        assertTrue((System.nanoTime() - start) / 1_000_000 >= (first.remainingSeconds - 1) * 1000)
        assertTrue(!expired.hasPendingChallenge)
        // After another 1.5 s the count must still read 0, so the ticking stopped at zero.
        delay(1_500)
        assertEquals(0L, store.state.value.remainingSeconds)
    }

    @Test
    fun aClosedRequestStaysHiddenUntilAPushAsksForIt() = runBlocking {
        val request = pending(120)
        store.sendAction(SessionEvent.Attach)
        until { it.current != null }
        store.sendAction(SessionEvent.ClearSuppressed)
        // In this test ClearSuppressed is what hides the shown request.
        until { it.current == null }

        // Leaving and coming back looks the request up again: it is still pending but stays hidden.
        store.sendAction(SessionEvent.Detach)
        store.sendAction(SessionEvent.Attach)
        // A fixed wait gives the new lookup time to finish; the request must still not be shown
        // afterwards.
        delay(2_000)
        assertNull(store.state.value.current)

        // A tapped push reveals it.
        store.sendAction(SessionEvent.PushWake(1, "p1", true, store.state.value.sessionEpoch))
        assertEquals(request.id, until { it.current != null }.current!!.platform3dsId)
        // Revealing the request also takes its id out of suppressedIds.
        assertTrue(request.id !in store.state.value.suppressedIds)
    }

    @Test
    fun theDevToolsMockShowsAndItsAnswerFailsAtTheBackend() = runBlocking {
        // With this id set, the store is expected to show a mock request without any pending one
        // on the backend; @After clears it again.
        StateHolders.nullState.value = "devtools-mock-1"
        store.sendAction(SessionEvent.Attach)
        val shown = until { it.current != null }
        assertEquals("DevTools Mock Merchant", shown.current!!.merchantName)
        assertEquals(120L, shown.remainingSeconds)

        store.sendAction(SessionEvent.Respond(true))
        // The backend rejects the answer for the mock id, which surfaces as a failed-result
        // message.
        assertEquals(ShowMessage("threeds.result.failed"), withTimeout(10_000) { store.effectFlow.first() })
        val after = until { !it.submitting }
        // After the failed submit the mock request is still the one shown.
        assertEquals("devtools-mock-1", after.current?.platform3dsId)
    }
}
