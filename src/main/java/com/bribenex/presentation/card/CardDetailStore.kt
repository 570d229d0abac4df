/*
 * Loads one card by cardId for a detail screen and keeps its status current. LoadCard flips
 * loading on, and applyEffect fetches the whole card list on that flip and sends CardLoaded.
 * reduce then picks the matching card, and CardRefreshed patches only its status.
 */
package com.bribenex.presentation.card

import kotlinx.coroutines.CoroutineScope
import cardflow.CardDetailIntent
import cardflow.CardDetailState
import cardflow.CardLoaded
import cardflow.CardRefreshed
import cardflow.LoadCard
import app.card4.CacheBundle
import app.card4.cards
import com.bribenex.presentation.Store
import app.model.AppDispatchers
import errorinfo.code
import errorinfo.message
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Success
import ui.state.AddressFieldsData
import uistate.Loading
import ui.state.UiError

class CardDetailStore(
    private val cardId: String,
    private val cardRepository: CacheBundle,
    scope: CoroutineScope,
    dispatchers: AppDispatchers
) :
    Store<CardDetailState, CardDetailIntent, Any>(
        CardDetailState(Loading, false),
        scope,
        dispatchers
    ) {

    override fun reduce(state: CardDetailState, intent: CardDetailIntent): CardDetailState {
        val loading = state.loading
        return when (intent) {
            // The starting state shows Loading with loading false, so the first LoadCard still
            // fetches, while one sent during a load is ignored.
            LoadCard -> if (loading) state else CardDetailState(Loading, true)
            is CardLoaded -> when (val result = intent.result) {
                is Success -> {
                    // A successful list without this cardId becomes UiError A2003 instead of an
                    // empty screen.
                    val card = result.value.firstOrNull { it.cardId == cardId }
                    CardDetailState(
                        if (card != null) AddressFieldsData(card) else UiError("A2003"),
                        false
                    )
                }

                is Failure -> CardDetailState(
                    UiError(
                        result.error.code() ?: "S0001",
                        result.error.message
                    ),
                    false
                )
            }

            is CardRefreshed -> {
                var card = state.card
                // Only a loaded card is patched; while Loading or after an error the refreshed
                // status is dropped.
                if (card is AddressFieldsData) {
                    card = AddressFieldsData(card.data.copy(status = intent.status))
                }
                state.copy(card = card)
            }
        }
    }

    override fun applyEffect(intent: CardDetailIntent, old: CardDetailState, new: CardDetailState) {
        // Guarding on the loading flip gives one fetch per load.
        if (intent == LoadCard && !old.loading && new.loading) {
            consume { sendAction(CardLoaded(cardRepository.cards())) }
        }
    }

    override fun onError(throwable: Throwable) {
        // A thrown error becomes a failed CardLoaded, which clears loading and shows S0001 unless
        // the error supplies a code.
        sendAction(CardLoaded(Failure(ExceptionError(throwable))))
    }
}
