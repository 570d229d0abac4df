package app.card2

import app.card3.CardSummary
import app.card3.CurrentApplyInfo

/**
 * What the cards tab shows: the user's cards, and the card application in progress or last
 * decided ([apply], null when there is none).
 */
data class CardsData(val cards: List<CardSummary>, val apply: CurrentApplyInfo?)
