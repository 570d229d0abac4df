/*
 * Runs BuyStore on one StandardTestDispatcher tied to runTest's scheduler, so advanceUntilIdle
 * runs all store work, including any delays, in virtual time. The first test checks the quote for
 * an amount and that Retry leads to a finished order. The second checks that switching fiat
 * validates the typed amount again.
 */
package com.bribenex.presentation.buy

import app.buy.BuyDataSource
import app.buy.BuyQuote
import app.buy.BuyRepository
import app.model.AppDispatchers
import app.model.Fiat
import app.model.OrderStatus
import app.pair.ConfigSource
import app.pair.ThemeProvider
import app.quote.AmountTyped
import app.quote.Retry
import app.quote.ScreenOpened
import app.quote.Submit
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import ui.state.AddressFieldsData
import uistate.ContentEmpty

class BuyStoreTest {

    private fun TestScope.newStore(): BuyStore {
        // One dispatcher fills all three slots, so a single scheduler controls every coroutine the
        // store starts.
        val dispatcher = StandardTestDispatcher(testScheduler)
        val dispatchers = AppDispatchers(dispatcher, dispatcher, dispatcher)
        return BuyStore(BuyRepository(BuyDataSource(), dispatchers), ThemeProvider(), ConfigSource(), CoroutineScope(dispatcher + Job()), dispatchers)
    }

    @Test
    fun anOrderIsPolledUntilThePaymentCompletes() = runTest {
        val store = newStore()
        // The amount is typed before ScreenOpened, so the opening already has an amount to quote.
        store.sendAction(AmountTyped("100"))
        store.sendAction(ScreenOpened)
        testScheduler.advanceUntilIdle()
        @Suppress("UNCHECKED_CAST")
        val quote = (store.state.value.quoteUi as AddressFieldsData<BuyQuote>).data
        // 100 HKD less the 1.5% fee, at 7.80 HKD a USDT.
        assertEquals(BigDecimal("12.62"), quote.receive)

        store.sendAction(Retry)
        // The virtual clock runs the polling until nothing is left to do, which is when the order
        // must show SUCCESS and polling must be off.
        testScheduler.advanceUntilIdle()
        assertEquals(OrderStatus.SUCCESS, store.state.value.orderResult)
        assertFalse(store.state.value.polling)
    }

    @Test
    fun switchingFiatChecksTheAmountAgainstItsDecimals() = runTest {
        val store = newStore()
        store.sendAction(AmountTyped("12.5"))
        testScheduler.advanceUntilIdle()
        // 12.5 passes for the default fiat.
        assertNull(store.state.value.inputError)

        store.sendAction(Submit(Fiat.JPY))
        store.sendAction(ScreenOpened)
        testScheduler.advanceUntilIdle()
        // The same 12.5 is refused once JPY is chosen, and the quote is cleared to ContentEmpty
        // instead of keeping the old one.
        assertEquals("buy.error.amountInvalid", store.state.value.inputError)
        assertEquals(ContentEmpty, store.state.value.quoteUi)
    }
}
