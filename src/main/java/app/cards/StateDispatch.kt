package app.cards

import app.card2.CardsState
import cardflow.CardsIntent

/** Bundles the cards state with the callback that dispatches intents. */
class StateDispatch(val state: CardsState, val dispatchIntent: (CardsIntent) -> Unit)
