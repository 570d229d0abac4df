package app.carddata

import app.card2.CardsData
import app.card3.ApplyStatus
import app.card3.CardProduct
import app.card3.CardSummary
import app.card3.CurrentApplyInfo

/** Where the user stands with cards, as the cards tab shows it. */
sealed interface CardsOverview

data class NoCards(val product: CardProduct?) : CardsOverview

data class CardList(val cards: List<CardSummary>) : CardsOverview

data class ApplicationPending(val application: CurrentApplyInfo) : CardsOverview

data class ApplicationRejected(val application: CurrentApplyInfo) : CardsOverview

/** The cards, else the application by its status; none (or one not sent) is no card. */
fun CardsData.overview(): CardsOverview {
    val apply = apply
    return when {
        cards.isNotEmpty() -> CardList(cards)
        apply == null || apply.status == ApplyStatus.NOT_SUBMITTED || apply.status == ApplyStatus.UNKNOWN -> NoCards(product)
        apply.status.isRejected() -> ApplicationRejected(apply)
        else -> ApplicationPending(apply)
    }
}
