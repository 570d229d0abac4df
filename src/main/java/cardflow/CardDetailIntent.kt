package cardflow

import app.card3.AccountStatus
import app.card3.CardSummary
import app.network.result.Result
import ui.state.AddressFieldsContainer

/** What the card detail store is told. */
sealed interface CardDetailIntent

/** Loads the card list, unless a load is running. */
data object LoadCard : CardDetailIntent

/** The card list, or why it failed. */
data class CardLoaded(val result: Result<List<CardSummary>>) : CardDetailIntent

/** A freeze or unfreeze gave the card a new status. */
data class CardRefreshed(val status: AccountStatus) : CardDetailIntent

/** The card shown, and whether a load is running. */
data class CardDetailState(val card: AddressFieldsContainer<CardSummary>, val loading: Boolean)
