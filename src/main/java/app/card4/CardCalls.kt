package app.card4

import app.card3.CardOpResult
import app.card3.CardSummary
import app.model.AuthProof
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** The user's cards. */
suspend fun CacheBundle.cards(): Result<List<CardSummary>> =
    withContext(analytics.ioDispatcher) { pageCache.syncStatuses() }

/** Freezes the card with the pay-password proof; a request id always gives the same idempotency key. */
suspend fun CoreServicesBundle.freeze(proof: AuthProof, cardId: String, requestId: String): Result<CardOpResult> =
    pageCache.refreshAccount(cardId, proof.challenge.orEmpty(), settings.key("FREEZE_CARD", cardId, requestId))

/** Unfreezes the card with the pay-password proof; a request id always gives the same idempotency key. */
suspend fun ExportBundle.unfreeze(proof: AuthProof, cardId: String, requestId: String): Result<CardOpResult> =
    pageCache.refreshAccountAlt(cardId, proof.challenge.orEmpty(), settings.key("UNFREEZE_CARD", cardId, requestId))

/** Fetches the address of the card's data page with the pay-password proof. */
class CardVerifyCall(
    private val authProof: AuthProof,
    private val cardDetailUseCase: StorageBundle,
    private val cardId: String,
) : suspend (CoroutineScope) -> Result<CardSensitiveUrl> {
    override suspend fun invoke(scope: CoroutineScope): Result<CardSensitiveUrl> =
        when (val result = cardDetailUseCase.pageCache.fetchAccount(cardId, authProof.challenge.orEmpty())) {
            is Success -> Success(CardSensitiveUrl(result.value.accessUrl, result.value.expiresInSeconds, result.value.allowedOrigin))
            is Failure -> result
        }
}
