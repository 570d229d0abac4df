/*
 * Loads cards through the store's repository with the given silent flag, then sends the result
 * back to the store as a LoadedResult action.
 */
package app.card2

import cardflow.LoadedResult

import com.bribenex.presentation.card.CardsStore

internal class LoadCardsLambda(
    private val store: CardsStore,
    private val silent: Boolean,
    ) {
    suspend operator fun invoke() {
        val result = store.cardsRepository.loadCard(silent)
        store.sendAction(LoadedResult(result))
    }
}
