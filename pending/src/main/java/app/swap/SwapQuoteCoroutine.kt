/*
 * Runs one swap quote request: it converts the typed amount to minor units, fetches the quote on
 * the repository's IO dispatcher, then sends the result to the store as a QuoteLoaded effect.
 */
package app.swap

import app.model.Asset
import com.bribenex.presentation.swap.SwapStore
import kotlinx.coroutines.withContext
import util.decimalToMinor

/** Fetches a quote for the entered amount and posts [QuoteLoaded] to the store. */
internal class SwapQuoteCoroutine(
    private val from: Asset,
    private val to: Asset,
    private val amountInput: String,
    private val swapStore: SwapStore,
) {
    suspend fun run() {
        val underlying = from.symbol()
        val fromAsset = from
        val toAsset = to
        val amountStr = amountInput
        val amountMinor = underlying.decimalToMinor(amountStr)
        val result =
            withContext(swapStore.quoteRepository.dispatchers.ioDispatcher) {
                swapStore.quoteRepository.fetchQuote(fromAsset, toAsset, amountMinor)
            }
        // The timestamp is read after the fetch returns, and the effect carries the raw amount
        // text rather than minor units.
        val quoteStartMs = swapStore.quoteSource.now()
        swapStore.sendEffect(QuoteLoaded(fromAsset, toAsset, amountStr, result, quoteStartMs))
    }
}
