/*
 * Starts the wallet, card-holder and profile fetches concurrently in the receiver scope, then
 * awaits them in that order. The first Failure met in that order is returned as is, so a failed
 * wallet hides any card-holder or profile failure. When all succeed, the card holder's fields
 * select a CardState, and wallet amounts, card data and profile are joined into one HomeOverview.
 */
package coroutines.sources

import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.wallet.model.CardState
import app.wallet.model.HomeOverview
import app.wallet.model.HomeSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.CombineSources(holder: AccountDataSource): Result<HomeOverview> {
    val walletAsync = async { holder.AwaitSourceC() }
    val cardHolderAsync = async { holder.AwaitSourceB() }
    val profileAsync = async { holder.AwaitSourceA() }

    // Awaiting in sequence does not serialise the fetches, because all three were started above.
    val wallet = when (val result = walletAsync.await()) {
        is Success -> result.value
        is Failure -> return result
    }
    val cardHolder = when (val result = cardHolderAsync.await()) {
        is Success -> result.value
        is Failure -> return result
    }
    val profile = when (val result = profileAsync.await()) {
        is Success -> result.value
        is Failure -> return result
    }

    // Card state: no holder -> NONE, any card -> ACTIVE, otherwise by apply status
    val cardState = when {
        !cardHolder.hasHolder -> CardState.NONE
        cardHolder.cardCount > 0 -> CardState.ACTIVE
        else -> when (cardHolder.applyStatus) {
            // For example, hasHolder true, cardCount 0 and applyStatus 3 give APPLYING, while any
            // unlisted status gives NONE.
            5 -> CardState.ACTIVE
            2, 4 -> CardState.REJECTED
            1, 3 -> CardState.APPLYING
            else -> CardState.NONE
        }
    }

    // Wallet status and amounts are copied unchanged; cardCount is taken from the card holder, and
    // profile is passed through.
    return Success(
        HomeOverview(
            summary = HomeSummary(
                accountStatus = wallet.status,
                totalAsset = wallet.totalAsset,
                totalAvailable = wallet.totalAvailable,
                totalFrozen = wallet.totalFrozen,
                cardState = cardState,
                cardCount = cardHolder.cardCount,
            ),
            profile = profile,
        ),
    )
}
