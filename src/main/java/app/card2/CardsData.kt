package app.card2

import app.card3.CardProduct
import app.card3.CardSummary
import app.card3.CurrentApplyInfo

/**
 * What the cards tab shows: the user's cards, and the card application in progress or last
 * decided ([apply], null when there is none); for a user with no card, the card product on offer
 * ([product], null when it can't be had).
 */
data class CardsData(val cards: List<CardSummary>, val apply: CurrentApplyInfo?, val product: CardProduct? = null)
