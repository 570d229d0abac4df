package app.cards.mapping

import app.card2.CardAction
import app.card2.CardsData
import app.card2.CardsState
import app.card3.AccountStatus
import app.card3.CardSummary
import app.ui.pager.CardStatus
import app.ui.pager.CardTabItemData
import app.ui.pager.CardTheme
import app.ui.pager.CarouselCard
import ui.state.AddressFieldsData

/** Whether a load of the cards is running. */
fun CardsState.isLoading(): Boolean = inFlight

/** A card as the cards tab's pages show it; a gold card level gets the gold skin. */
fun CardSummary.toCardItem(): CardTabItemData = CardTabItemData(
    cardId,
    CarouselCard(if (cardLevel.equals("GOLD", ignoreCase = true)) CardTheme.GOLD else CardTheme.BLACK, cardNoMask),
    cardType,
    CardStatus.valueOf(status.name),
)

/** Unfreezes the card [cardId] if the user froze it, else freezes it. */
fun CardsState.freezeAction(cardId: String): CardAction {
    val cards = (ui as? AddressFieldsData<CardsData>)?.data?.cards.orEmpty()
    return if (cards.firstOrNull { it.cardId == cardId }?.status == AccountStatus.USER_FROZEN) CardAction.UNFREEZE else CardAction.FREEZE
}
