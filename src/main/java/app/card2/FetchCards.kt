package app.card2

import app.card3.CardHolderOverview
import app.card3.CardProduct
import app.card4.TransferBundle
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.util.findDefaultItem

/**
 * Loads what the cards tab shows: the card holder overview first, then, once it counts any card,
 * the card list. A user with no card gets an empty list, the overview's current application and the
 * card product on offer.
 */
@Suppress("UNCHECKED_CAST")
suspend fun TransferBundle.fetchCards(): Result<CardsData> {
    val overview = when (val result = transferGateway.checkAndSubmit() as Result<CardHolderOverview>) {
        is Success -> result.value
        is Failure -> return result
    }
    if (overview.cardCount == 0) {
        val product = (transferGateway.fetchLatest() as? Success<List<CardProduct>>)?.value?.findDefaultItem()
        return Success(CardsData(emptyList(), overview.currentApply, product))
    }
    return when (val cards = pageCache.syncStatuses()) {
        is Success -> Success(CardsData(cards.value, overview.currentApply))
        is Failure -> cards
    }
}
