/*
 * Wraps a card API client so that card-list and single-card fetches also update the shared active
 * and frozen flags in the state store. Each updating method captures the session generation before
 * its request and hands it to a private updater. That updater ignores the result if the generation
 * no longer matches. fetchAccount passes straight through and changes no state.
 */
package app.di

import h6.PageCache as AccountRepository
import app.card.CardApiClient
import app.card3.AccountStatus
import app.card3.CardOpResult as AccountSummary
import app.card3.CardSummary
import app.network.result.Result
import app.network.result.Success
import app.session.ApiService
import app.session2.UserStatePresenter
import card.dto.SensitiveUrlResponseDto

class AccountSyncRepository(
    private val remote: CardApiClient,
    private val stateStore: UserStatePresenter,
    private val localSource: ApiService
) : AccountRepository {
    override suspend fun fetchAccount(cardId: String, accessToken: String): Result<SensitiveUrlResponseDto> =
        remote.fetchCardPanHtml(cardId, accessToken)

    override suspend fun refreshAccount(cardId: String, accessToken: String, accountId: String): Result<AccountSummary> {
        val generation = localSource.currentState().generation
        val result = remote.fetchCardInfo(cardId, accessToken, accountId)
        if (result is Success) updateStateStore(result.value, generation)
        return result
    }

    override suspend fun syncStatuses(): Result<List<CardSummary>> {
        val generation = localSource.currentState().generation
        val result = remote.listCards()
        if (result is Success) applyFrozenState(result.value, generation)
        return result
    }

    override suspend fun refreshAccountAlt(cardId: String, accessToken: String, accountId: String): Result<AccountSummary> {
        val generation = localSource.currentState().generation
        val result = remote.fetchCardSummary(cardId, accessToken, accountId)
        if (result is Success) updateStateStore(result.value, generation)
        return result
    }

    private suspend fun applyFrozenState(statuses: List<CardSummary>, generation: Long) {
        // Results from a session that has since been replaced are ignored
        if (!localSource.matchesVersion(generation)) return
        stateStore.cardActive = statuses.isNotEmpty()
        // With an empty list, both flags end up false. With cards, the account counts as frozen
        // only when every card is user- or system-frozen, so one active card among frozen ones
        // leaves it unfrozen.
        stateStore.cardFrozen = statuses.isNotEmpty() && statuses.all { it.status == AccountStatus.USER_FROZEN || it.status == AccountStatus.SYSTEM_FROZEN }
        stateStore.refreshState()
    }

    private suspend fun updateStateStore(summary: AccountSummary, generation: Long) {
        // Results from a session that has since been replaced are ignored
        if (!localSource.matchesVersion(generation)) return
        val frozen = summary.status == AccountStatus.USER_FROZEN || summary.status == AccountStatus.SYSTEM_FROZEN
        // A fetched summary marks the card active whatever its status. This differs from the list
        // path, where active depends on the list being non-empty.
        stateStore.cardActive = true
        stateStore.cardFrozen = frozen
        stateStore.refreshState()
    }
}
