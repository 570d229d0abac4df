package app.kyc.api

import app.kyc2.KycDraftFields
import app.kyc2.KycLivenessProgress
import app.kyc2.KycOverview
import app.kyc2.KycStatus
import app.kyc2.KycSubmitResult
import app.network.result.Result

/** The identity verification calls of the signed-in user. */
interface KycHttpService {
    suspend fun fetchKycStatus(): Result<KycStatus>

    suspend fun saveDraft(fields: KycDraftFields): Result<Nothing?>

    /** Submits the saved draft and the uploaded ID images; [idempotencyKey] names this submission. */
    suspend fun submitDocuments(idempotencyKey: String): Result<KycSubmitResult>

    suspend fun fetchOverview(): Result<KycOverview>

    suspend fun fetchLivenessStatus(): Result<KycLivenessProgress>
}
