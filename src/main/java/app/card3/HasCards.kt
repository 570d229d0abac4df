/*
 * CardsState variant holding a list of CardSummary values, possibly empty.
 */
package app.card3

data class HasCards(val cards: List<CardSummary>) : CardsState
