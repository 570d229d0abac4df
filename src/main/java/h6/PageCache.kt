package h6

import app.card3.CardOpResult
import app.card3.CardSummary
import app.network.result.Result
import card.dto.SensitiveUrlResponseDto

/**
 * The cards' server calls that change what the account may do: the address of a card's data page,
 * freezing and unfreezing a card (each with the pay-password challenge and an idempotency key),
 * and the user's card list.
 */
interface PageCache {
    suspend fun fetchAccount(cardId: String, accessToken: String): Result<SensitiveUrlResponseDto>

    suspend fun refreshAccount(cardId: String, accessToken: String, accountId: String): Result<CardOpResult>

    suspend fun refreshAccountAlt(cardId: String, accessToken: String, accountId: String): Result<CardOpResult>

    suspend fun syncStatuses(): Result<List<CardSummary>>
}
