package app.cards

import app.card2.CardsState

/** Bundles the cards state with the callback that dispatches intents. */
class StateDispatch(val state: CardsState, val dispatchIntent: C8.c_2<Any?, Any?>)
