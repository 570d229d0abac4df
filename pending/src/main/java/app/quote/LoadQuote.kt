/*
 * Converts the typed amount using the fiat's fraction digits, fetches a quote on the repository's
 * IO dispatcher, then sends the result back to the store with the original text.
 */
package app.quote

import app.model.Crypto
import app.model.Fiat
import com.bribenex.presentation.buy.BuyStore
import kotlinx.coroutines.withContext
import o8.A_2

internal suspend fun BuyStore.loadQuote(
    amountText: String,
    fiat: Fiat,
    store: BuyStore,
    crypto: Crypto,
) {
    val amtCents = A_2.c0(fiat.fractionDigits(), amountText)

    val repository = store.purchaseRepository
    val result = withContext(repository.dispatchers.io) {
        repository.fetchQuote(fiat, crypto, amtCents)
    }

    store.sendAction(QuoteLoaded(fiat = fiat, amountInput = amountText, r = result))
}
