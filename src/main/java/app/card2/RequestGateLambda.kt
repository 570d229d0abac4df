/*
 * Suspends indefinitely, collecting the repository's state flow and passing each value, including
 * null, to the store's onCardsChanged.
 */
package app.card2

import com.bribenex.presentation.card.CardsStore

internal class RequestGateLambda(
    private val store: CardsStore,
    ) {
    suspend operator fun invoke(): Nothing {
        store.cardsRepository.stateFlow.collect { store.onCardsChanged(it) }
    }
}
