/*
 * Wraps a KYC repository so that successful document submissions and overview fetches also update
 * the shared user state and the stored session snapshot. Each of these two methods reads the
 * session generation before its network call and passes it on, so updateReviewStatus can drop
 * results once the session has been replaced. Status fetches and draft saves pass straight through
 * without touching any state.
 */
package app.di

import app.kyc2.KycDraftFields
import app.kyc2.KycOverview
import app.kyc2.KycStatus
import app.network.result.Result
import app.network.result.Success
import app.session.ApiService
import app.session2.UserStatePresenter
import kyc.KycRepository
import review.ReviewRepository

class ReviewStatusRepository(
    private val api: KycRepository,
    private val stateStore: UserStatePresenter,
    private val localSource: ApiService
) : ReviewRepository {
    override suspend fun fetchKycStatus(): Result<KycStatus> =
        api.fetchKycStatus()

    override suspend fun saveDraft(fields: KycDraftFields): Result<Nothing?> =
        api.saveDraft(fields)

    override suspend fun submitDocuments(selfieFileId: String): Result<Nothing?> {
        val generation = localSource.currentSession().generation
        val result = api.submitDocuments(selfieFileId)
        if (result is Success) updateReviewStatus(KycStatus.SUBMITTED, generation)
        return result
    }

    override suspend fun fetchOverview(): Result<KycOverview> {
        val generation = localSource.currentSession().generation
        val result = api.fetchOverview()
        if (result is Success) updateReviewStatus(result.value.status, generation)
        return result
    }

    suspend fun updateReviewStatus(status: KycStatus, generation: Long) {
        // Results from a session that has since been replaced are ignored
        if (!localSource.isGenerationCurrent(generation)) return
        stateStore.isApproved = status == KycStatus.APPROVED
        // SUBMITTED and REVIEWING both count as pending, and any other status clears isPending.
        // Only APPROVED sets isApproved.
        stateStore.isPending = status == KycStatus.SUBMITTED || status == KycStatus.REVIEWING
        stateStore.refreshState()
        val currentSnapshot = localSource.getSnapshot() ?: return
        // Nothing is saved when there is no snapshot, and saving is skipped when the snapshot
        // already holds this status name.
        if (currentSnapshot.poiStatus == status.name) return
        localSource.saveSessionSnapshot(currentSnapshot.copy(poiStatus = status.name), generation)
    }
}
