package app.card

import app.codec.CancelledException
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.AppError
import app.network.result.Result
import app.repository.ErrorMapper
import card.dto.CardOpRequestDto
import card.dto.CardOpResponseDto
import http.HttpException
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger

/**
 * Freezes a card and maps the response envelope, or the failure, to a [Result].
 */
internal class FreezeCardCall(
    private val api: CardApiClient,
    private val cardNo: String,
    private val requestId: String,
    private val idempotencyKey: String?,
) {
    suspend operator fun invoke(): Result<CardOpResponseDto, AppError> {
        val client = api.api
        // Sent with an untyped body, as the request body type is Any.
        val reqDto: Any = CardOpRequestDto(cardNo, requestId)
        return try {
            val response = client.post {
                method = HttpMethod.Post
                url("/client/card/freeze")
                contentType(ContentType.Application.Json)
                // The header is sent only when a key was given.
                if (idempotencyKey != null) {
                    header("Idempotency-Key", idempotencyKey)
                }
                setBody(reqDto)
            }
            try {
                // A 401 maps to Cancelled before any body is read.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return Result.Failure(AppError.Cancelled)
                }
                if (!response.status.isSuccess()) {
                    // An error status may still carry an envelope; if it can't be read, fall back.
                    return try {
                        mapEnvelope(response.body<ApiEnvelope<CardOpResponseDto>>())
                    } catch (e: CancellationException) {
                        // Rethrown so that coroutine cancellation is not reported as an unreadable
                        // body.
                        throw e
                    } catch (e: ApiException) {
                        // Rethrown to the catch below, which maps it to Cancelled like any other
                        // rejection raised while reading a body.
                        throw e
                    } catch (e: Throwable) {
                        Logger.error(e) { "Could not read error response, status ${response.status}" }
                        Result.Failure(AppError.Unexpected)
                    }
                }
                mapEnvelope(response.body<ApiEnvelope<CardOpResponseDto>>())
            } catch (e: ApiException) {
                Logger.error(null) { "Request rejected: $e" }
                Result.Failure(AppError.Cancelled)
            }
        } catch (e: CancellationException) {
            // This must stay ahead of the Throwable handler, or cancellation would be turned into
            // a result instead of propagating.
            throw e
        } catch (e: ApiException) {
            ErrorMapper.mapApiException(e, Logger, null, AppError.Cancelled)
        } catch (e: CancelledException) {
            Logger.error(e) { "Request cancelled" }
            Result.Failure(AppError.ExceptionError(e))
        } catch (e: HttpException) {
            Logger.error(e) { "HTTP request failed" }
            Result.Failure(AppError.ExceptionError(e))
        } catch (e: Throwable) {
            ErrorMapper.mapThrowable(Logger, e, { "Unexpected error" }, AppError.Unexpected)
        }
    }

    private fun mapEnvelope(envelope: ApiEnvelope<CardOpResponseDto>): Result<CardOpResponseDto, AppError> {
        val code = envelope.code
        // This is checked before the success code, so a code in cancelledCodes always yields
        // Cancelled.
        if (code in ErrorCodes.cancelledCodes) {
            return Result.Failure(AppError.Cancelled)
        }
        // "00000" is the success code.
        if (code != "00000") {
            return Result.Failure(AppError.BusinessError(code, envelope.message ?: ""))
        }
        val data = envelope.data
        // A success code with no data is still a failure, with no cause attached.
        return if (data != null) {
            Result.Success(data)
        } else {
            Result.Failure(AppError.ExceptionError(null))
        }
    }
}
