/*
 * Calls the KYC endpoints through one shared post helper that sends a JSON body and an optional
 * Idempotency-Key header, then turns the response into a Result. A 401 status or a session-expiry
 * envelope code becomes SessionExpired, any other non-2xx status becomes NetworkError, an envelope
 * code other than "00000" becomes a BusinessError, and anything else yields the envelope's data.
 * The required helper then maps that data into the domain type and treats missing data as an
 * ExceptionError. saveDraft is the only call that accepts a success with no data.
 */
package kyc

import app.kyc.api.KycHttpService
import app.kyc.dto.KycEmptyRequestDto
import app.kyc.dto.KycLivenessStatusDto
import app.kyc.dto.KycOverviewDto
import app.kyc.dto.KycPoiDraftDto
import app.kyc.dto.KycStatusDto
import app.kyc.dto.KycSubmitResponseDto
import app.kyc2.KycDraftFields
import app.kyc2.KycIdImages
import app.kyc2.KycLivenessProgress
import app.kyc2.KycOverview
import app.kyc2.KycPoiDraft
import app.kyc2.KycStatus
import app.kyc2.KycSubmitResult
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.NetworkError
import app.network.result.Result
import app.network.result.SessionExpired
import app.network.result.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger3

/**
 * The KYC calls over the session's HTTP client. Every call returns a Result; only
 * CancellationException escapes as a throw.
 */
class KycRepository(private val httpClient: HttpClient) : KycHttpService {

    /**
     * Only the status field of the returned DTO is kept.
     */
    override suspend fun fetchKycStatus(): Result<KycStatus> =
        required(post<KycEmptyRequestDto, KycStatusDto>("/client/kyc/status", KycEmptyRequestDto())) { it.kycStatus }

    /**
     * The eight draft fields are copied one to one into the request DTO.
     */
    override suspend fun saveDraft(fields: KycDraftFields): Result<Nothing?> {
        val body = KycPoiDraftDto(
            lastName = fields.lastName,
            firstName = fields.firstName,
            nationality = fields.nationality,
            idType = fields.idType,
            idNumber = fields.idNumber,
            birthday = fields.birthday,
            idExpireDate = fields.idExpireDate,
            gender = fields.gender,
        )
        // The response is read as Unit, so any data is ignored; a success is reported as
        // Success(null) and a failure is passed through unchanged.
        return when (val result = post<KycPoiDraftDto, Unit>("/client/kyc/poi/draft", body)) {
            is Success -> Success(null)
            is Failure -> result
        }
    }

    /**
     * This is the only call that passes an idempotency key, which the helper sends as the
     * Idempotency-Key header.
     */
    override suspend fun submitDocuments(idempotencyKey: String): Result<KycSubmitResult> =
        required(post<KycEmptyRequestDto, KycSubmitResponseDto>("/client/kyc/submit", KycEmptyRequestDto(), idempotencyKey)) {
            KycSubmitResult(it.livenessLink, it.expireAt)
        }

    /**
     * A missing poiDraft or idImages maps to null while the overview itself still succeeds.
     */
    override suspend fun fetchOverview(): Result<KycOverview> =
        required(post<KycEmptyRequestDto, KycOverviewDto>("/client/kyc/overview", KycEmptyRequestDto())) { dto ->
            KycOverview(
                status = dto.kycStatus,
                currentStep = dto.currentStep,
                poiDraft = dto.poiDraft?.let {
                    KycPoiDraft(it.lastName, it.firstName, it.nationality, it.idType, it.idNumber, it.birthday, it.idExpireDate, it.gender)
                },
                idImages = dto.idImages?.let { KycIdImages(it.frontUrl, it.backUrl, it.expiresInSeconds) },
                livenessLink = dto.livenessLink,
                livenessExpireAt = dto.livenessExpireAt,
                rejectReason = dto.rejectReason,
            )
        }

    /**
     * The audit status, its code and the description are copied into the progress value in that
     * order.
     */
    override suspend fun fetchLivenessStatus(): Result<KycLivenessProgress> =
        required(post<KycEmptyRequestDto, KycLivenessStatusDto>("/client/kyc/liveness/status", KycEmptyRequestDto())) {
            KycLivenessProgress(it.auditStatus, it.auditStatusCode, it.description)
        }

    /** A success without data counts as a failure here. */
    private inline fun <T, R> required(result: Result<T?>, map: (T) -> R): Result<R> = when (result) {
        is Success -> result.value?.let { Success(map(it)) } ?: Failure(ExceptionError(null))
        is Failure -> result
    }

    /**
     * reified lets the request body type and the envelope's data type be known at runtime for
     * serialization; idempotencyKey defaults to null, so the other calls send no header.
     */
    private suspend inline fun <reified B, reified T> post(path: String, body: B, idempotencyKey: String? = null): Result<T?> =
        try {
            val response = httpClient.post {
                url(path)
                contentType(ContentType.Application.Json)
                if (idempotencyKey != null) header("Idempotency-Key", idempotencyKey)
                setBody(body)
            }
            when {
                // 401 is checked before the general success test so it maps to SessionExpired
                // rather than NetworkError; the body of any other non-2xx response is never read.
                response.status == HttpStatusCode.Unauthorized -> Failure(SessionExpired)
                !response.status.isSuccess() -> Failure(NetworkError)
                else -> {
                    val envelope = response.body<ApiEnvelope<T>>()
                    when {
                        // Session-expiry codes are checked before the "00000" test, so they end
                        // the session instead of surfacing as a BusinessError; a null msg becomes
                        // an empty string.
                        envelope.code in ErrorCodes.sessionExpired -> Failure(SessionExpired)
                        envelope.code != "00000" -> Failure(BusinessError(envelope.code, envelope.msg ?: ""))
                        else -> Success(envelope.data)
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate; without this, the Throwable catch
            // below would turn it into a NetworkError.
            throw e
        } catch (e: ApiException) {
            // An ApiException is logged without its throwable and treated as an expired session.
            Logger3.error(null) { "kyc call $path refused: ${e.message}" }
            Failure(SessionExpired)
        } catch (e: Throwable) {
            // Every other error, including an envelope that fails to decode, is logged with its
            // throwable and reported as NetworkError.
            Logger3.error(e) { "kyc call $path failed" }
            Failure(NetworkError)
        }
}
