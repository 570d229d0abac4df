/*
 * Checks SwapStore's quoting and ordering on a virtual-time test dispatcher. Every test builds a
 * store with newStore and sends intents. It then runs advanceUntilIdle so all queued work is done
 * before state and effects are read. The tests cover swapping the pair and the quoted amount, the
 * decimal check on the source asset, placing a confirmed quote, and refusing an expired quote
 * while fetching a new one.
 */
package com.bribenex.presentation.swap

import app.data.AuthRepository
import app.model.AppDispatchers
import app.model.Asset
import app.swap.SessionRepository
import app.swap.SwapDataSource
import app.swap.SwapIntent
import app.swap.SwapQuote
import app.swap.Toast
import app.network.result.Success
import app.time.SystemClock2
import app.ui.state.UiState
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SwapStoreTest {

    private fun TestScope.newStore(): SwapStore {
        // One StandardTestDispatcher on the test's scheduler serves every dispatcher and the
        // store's scope, so advanceUntilIdle drives all of the store's coroutines without real
        // waiting.
        val dispatcher = StandardTestDispatcher(testScheduler)
        val dispatchers = AppDispatchers(dispatcher, dispatcher, dispatcher)
        // A separate Job keeps the store's coroutines out of runTest's own children, while the
        // shared scheduler still runs them.
        return SwapStore(AuthRepository(SwapDataSource(), dispatchers), SystemClock2(), SessionRepository(), CoroutineScope(dispatcher + Job()), dispatchers)
    }

    @Test
    fun quotesTheEnteredAmountForThePickedPair() = runTest {
        val store = newStore()
        // Picking the target (BTC) as the source swaps the pair.
        store.sendAction(SwapIntent.FromSelected(Asset.BTC))
        store.sendAction(SwapIntent.AmountEdited("0.5"))
        store.sendAction(SwapIntent.RequestQuote)
        testScheduler.advanceUntilIdle()

        val state = store.state.value
        assertEquals(Asset.BTC to Asset.USDT, state.from to state.to)
        val quote = (state.quoteUi as UiState.Data).content as SwapQuote
        // 0.5 BTC less the 0.1% fee, at 65000 USDT a BTC.
        assertEquals(BigDecimal("32467.50"), quote.receive)
        // The count still equals a quote's full fifteen seconds, so no second has passed in
        // virtual time.
        assertEquals(15, state.quoteSecondsLeft)
    }

    @Test
    fun anAmountIsCheckedAgainstTheSourceAssetsDecimals() = runTest {
        val store = newStore()
        store.sendAction(SwapIntent.AmountEdited("10.123"))
        store.sendAction(SwapIntent.RequestQuote)
        testScheduler.advanceUntilIdle()
        // USDT takes two decimals: no quote is asked for.
        assertEquals("swap.error.amountInvalid", store.state.value.amountErrorKey)
        // The amount error stops the request, so quoteUi never leaves Idle.
        assertEquals(UiState.Idle, store.state.value.quoteUi)

        store.sendAction(SwapIntent.FromSelected(Asset.ETH))
        testScheduler.advanceUntilIdle()
        // The same text is checked again for the new source asset; with ETH the three decimals are
        // expected to pass and the error is cleared.
        assertNull(store.state.value.amountErrorKey)
    }

    @Test
    fun aConfirmedQuoteIsPlacedAndItsOrderNumberShown() = runTest {
        val store = newStore()
        store.sendAction(SwapIntent.AmountEdited("50"))
        store.sendAction(SwapIntent.RequestQuote)
        testScheduler.advanceUntilIdle()
        // Resume is what opens the confirmation once a quote is held.
        store.sendAction(SwapIntent.Resume)
        testScheduler.advanceUntilIdle()
        assertTrue(store.state.value.confirmVisible)

        store.sendAction(SwapIntent.ExecutionUpdate)
        testScheduler.advanceUntilIdle()
        // The effect is already emitted after advanceUntilIdle, so first() returns without
        // suspending for long.
        val result = store.effectFlow.first() as Toast
        assertEquals("swap.result.accepted", result.code)
        // The message doubles as the assertion's failure text, so an unexpected order number shows
        // up in the report.
        assertTrue(result.msg, result.msg!!.startsWith("SW"))
        // The quote is used up by the order.
        assertEquals(UiState.Idle, store.state.value.quoteUi)
    }

    @Test
    fun anExpiredQuoteIsRefusedAndFetchedAgain() = runTest {
        val store = newStore()
        store.sendAction(SwapIntent.AmountEdited("50"))
        // Built by hand rather than fetched, with 0L as its time, so the store receives a quote
        // that is already expired.
        val expired = SwapQuote(Asset.USDT, Asset.BTC, BigDecimal("50"), BigDecimal("0.00001538"), BigDecimal("0.00076823"), BigDecimal("0.05"), 50, 0L, 15)
        // QuoteLoaded carries the same pair and amount text as the edit above, so the quote
        // matches the current input.
        store.sendAction(SwapIntent.QuoteLoaded(Asset.USDT, Asset.BTC, "50", Success(expired)))
        store.sendAction(SwapIntent.Resume)
        // All three intents are queued before the scheduler runs, so the execution attempt meets
        // the expired quote and not a fetched one.
        store.sendAction(SwapIntent.ExecutionUpdate)
        testScheduler.advanceUntilIdle()

        assertEquals("swap.quote.expired", (store.effectFlow.first() as Toast).code)
        // The !! fails the test if no new quote was fetched after the refusal; a real-clock time
        // later than now shows it is fresh.
        val fresh = store.state.value.quoteReady()!!
        assertTrue(fresh.expiresAt > System.currentTimeMillis())
        // The refusal must leave the store out of its executing state.
        assertEquals(false, store.state.value.executing)
    }
}
