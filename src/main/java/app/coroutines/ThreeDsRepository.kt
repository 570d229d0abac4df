/*
 * Wraps two backend 3DS calls, one fetching the earliest pending approval and one sending an
 * approve or reject answer, and turns each outcome into a Result of approval types. Both calls
 * post a JSON body. They map HTTP 401 and auth-failure envelope codes to the CancelledReason
 * failure and any other code besides "00000" to BusinessError. Timeouts and IOExceptions become
 * ExceptionError, and other throwables become UnknownReason. On success the DTO is converted to a
 * domain value. fetchEarliestPending first checks a shared state flow for a mock id and, when one
 * is set, answers locally without any request, using the two mock fields as its only mutable
 * state.
 */
package app.coroutines

import io.ktor.client.plugins.HttpRequestTimeoutException as CancelledException
import app.config3.StateHolders
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import java.io.IOException as HttpException
import app.network.result.BusinessError
import app.network.result.SessionExpired as CancelledReason
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.network.result.NetworkError as UnknownReason
import bribenex.threeds.dto.EarliestPendingThreeDsDto
import bribenex.threeds.dto.ThreeDsEmptyRequestDto as EmptyRequestDto
import bribenex.threeds.dto.RespondThreeDsDto
import bribenex.threeds.dto.RespondThreeDsRequestDto
import app.time.AppTime
import app.time.SystemClock2 as SystemClock
import approval.ApprovalStatus
import approval.PendingInfo
import approval.RespondResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import logging.Logger3 as Logger
import java.util.concurrent.CancellationException

internal class ThreeDsRepository(
    private val api: HttpClient,
    private val clock: SystemClock,
) {
    // Id of the mocked pending request and the time it was first seen.
    private var mockPendingId: String? = null
    /**
     * Epoch milliseconds from the clock, reset only when a different id appears, so repeated polls
     * for the same id share one countdown.
     */
    private var mockPendingStartedAt: Long = 0L

    suspend fun fetchEarliestPending(): Result<PendingInfo?> {
        // A mocked pending request takes precedence over the backend; it expires 120 seconds after it first appears.
        StateHolders.nullStateFlow.value?.let { id ->
            val nowEpochMs = clock.currentEpochMillis()
            // Example: id "a" is first seen at 1,000,000 ms and polled again at 1,045,500 ms, so
            // elapsed is 45 seconds (integer division truncates the 500 ms), remaining is 75 and
            // expireAt is 1,120,000.
            if (id != mockPendingId) {
                mockPendingId = id
                mockPendingStartedAt = nowEpochMs
            }
            val startedAt = mockPendingStartedAt
            val elapsedSeconds = (nowEpochMs - startedAt) / 1000L
            // Once 120 seconds have passed, remaining stays at 0 instead of going negative, while
            // the mock info is still returned.
            val remaining = (120L - elapsedSeconds).coerceAtLeast(0L)
            val expireAt = AppTime(mockPendingStartedAt + 120_000L)
            return Success(
                PendingInfo(
                    platform3dsId = id,
                    channelCode = "TEVAU",
                    channelCardId = "debug-card",
                    cardNoMask = "**** 4242",
                    merchantName = "DevTools Mock Merchant",
                    txnAmount = "128.50",
                    txnCurrency = "USD",
                    usdtAmount = "128.62",
                    channelStartTime = AppTime(startedAt),
                    remainingSeconds = remaining,
                    expireTime = expireAt,
                )
            )
        }
        val body: Any = EmptyRequestDto()
        val result: Result<EarliestPendingThreeDsDto> = try {
            val response = api.post {
                method = HttpMethod.Post
                url("/client/api/3ds/earliest-pending")
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            try {
                // This return leaves fetchEarliestPending itself, not just the try expression, so
                // the pending-info mapping below is skipped.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return Failure(CancelledReason)
                }
                val envelope = if (response.status.isSuccess()) {
                    response.body<ApiEnvelope<EarliestPendingThreeDsDto>>()
                } else {
                    // Error responses may not carry a readable envelope.
                    try {
                        response.body<ApiEnvelope<EarliestPendingThreeDsDto>>()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: ApiException) {
                        throw e
                    } catch (t: Throwable) {
                        Logger.log(t) { "Unreadable error response: ${response.status}" }
                        return Failure(UnknownReason)
                    }
                }
                when {
                    // Auth-failure codes are tested before the generic non-"00000" check; in the
                    // other order they would surface as BusinessError. A "00000" envelope whose
                    // data is null becomes ExceptionError(null).
                    ErrorCodes.authFailureCodes.contains(envelope.code) -> Failure(CancelledReason)
                    envelope.code != "00000" ->
                        Failure(BusinessError(envelope.code, envelope.msg.orEmpty()))

                    else -> envelope.data?.let { Success(it) } ?: Failure(ExceptionError(null))
                }
            } catch (e: ApiException) {
                Logger.log(null) { "API error: $e" }
                Failure(CancelledReason)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger.log(null) { "API error: $e" }
            Failure(CancelledReason)
        } catch (e: CancelledException) {
            // The Ktor request timeout keeps its exception inside ExceptionError so callers can
            // inspect the cause.
            Logger.log(e) { "Request timed out" }
            Failure(ExceptionError(e))
        } catch (e: HttpException) {
            // HttpException here is java.io.IOException, so every I/O failure during the request
            // or the body read lands here.
            Logger.log(e) { "Network error" }
            Failure(ExceptionError(e))
        } catch (t: Throwable) {
            Logger.log(t) { "Unexpected error" }
            Failure(UnknownReason)
        }
        return when (result) {
            is Success -> {
                val data = result.value
                val platform3dsId = data.platform3dsId
                // A reply with hasPending false or without an id yields Success(null), which means
                // nothing is pending and is kept apart from a Failure.
                if (data.hasPending && platform3dsId != null) {
                    // Timestamp fields are wrapped in AppTime only when present; a null from the
                    // DTO stays null.
                    Success(
                        PendingInfo(
                            platform3dsId = platform3dsId,
                            channelCode = data.channelCode,
                            channelCardId = data.channelCardId,
                            cardNoMask = data.cardNoMask,
                            merchantName = data.merchantName,
                            txnAmount = data.txnAmount,
                            txnCurrency = data.txnCurrency,
                            usdtAmount = data.usdtAmount,
                            channelStartTime = data.channelStartTime?.let(::AppTime),
                            remainingSeconds = data.remainingSeconds,
                            expireTime = data.expireTime?.let(::AppTime),
                        )
                    )
                } else {
                    Success(null)
                }
            }

            is Failure -> result
        }
    }

    /**
     * Sends the user's decision for one 3DS request, using the same error mapping as
     * fetchEarliestPending, then turns the numeric final status into an ApprovalStatus.
     */
    suspend fun respond(
        platform3dsId: String,
        channelCardId: String,
        approve: Boolean,
    ): Result<RespondResult> {
        val body: Any = RespondThreeDsRequestDto(platform3dsId, channelCardId, approve)
        val result: Result<RespondThreeDsDto> = try {
            val response = api.post {
                method = HttpMethod.Post
                url("/client/api/3ds/respond")
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            try {
                // As in fetchEarliestPending, a 401 returns from respond at once, before any
                // status mapping.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return Failure(CancelledReason)
                }
                val envelope = if (response.status.isSuccess()) {
                    response.body<ApiEnvelope<RespondThreeDsDto>>()
                } else {
                    // Error responses may not carry a readable envelope.
                    try {
                        response.body<ApiEnvelope<RespondThreeDsDto>>()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: ApiException) {
                        throw e
                    } catch (t: Throwable) {
                        Logger.log(t) { "Unreadable error response: ${response.status}" }
                        return Failure(UnknownReason)
                    }
                }
                when {
                    // The same ordering applies: auth codes first, then any other code besides
                    // "00000" as BusinessError, then null data on success as ExceptionError(null).
                    ErrorCodes.authFailureCodes.contains(envelope.code) -> Failure(CancelledReason)
                    envelope.code != "00000" -> Failure(BusinessError(envelope.code, envelope.msg.orEmpty()))
                    else -> envelope.data?.let { Success(it) } ?: Failure(ExceptionError(null))
                }
            } catch (e: ApiException) {
                Logger.log(null) { "API error: $e" }
                Failure(CancelledReason)
            }
        } catch (e: CancellationException) {
            // Rethrown so the caller's coroutine still sees the cancellation.
            throw e
        } catch (e: ApiException) {
            Logger.log(null) { "API error: $e" }
            Failure(CancelledReason)
        } catch (e: CancelledException) {
            Logger.log(e) { "Request timed out" }
            Failure(ExceptionError(e))
        } catch (e: HttpException) {
            Logger.log(e) { "Network error" }
            Failure(ExceptionError(e))
        } catch (t: Throwable) {
            Logger.log(t) { "Unexpected error" }
            Failure(UnknownReason)
        }
        return when (result) {
            is Success -> {
                val data = result.value
                // Example: finalStatus 2 gives REJECTED; 0, 4 or any other unlisted value gives
                // RESPOND_FAILED.
                val status = when (data.finalStatus) {
                    1 -> ApprovalStatus.APPROVED
                    2 -> ApprovalStatus.REJECTED
                    3 -> ApprovalStatus.EXPIRED
                    else -> ApprovalStatus.RESPOND_FAILED
                }
                // The id in the result is the one echoed in the server reply, not the
                // platform3dsId argument.
                Success(RespondResult(platform3dsId = data.platform3dsId, finalStatus = status))
            }

            is Failure -> result
        }
    }
}
