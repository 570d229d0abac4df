package app.card

import io.ktor.serialization.ContentConvertException
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.NetworkError
import app.network.result.Unauthorized
import app.network.result.Result
import card.dto.CardOpRequestDto
import card.dto.CardOpResponseDto
import java.io.IOException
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
import logging.Logger3

/**
 * Freezes a card and maps the response envelope, or the failure, to a [Result].
 */
internal class FreezeCardCall(
    private val api: CardApiClient,
    private val cardNo: String,
    private val requestId: String,
    private val idempotencyKey: String?,
) {
    suspend operator fun invoke(): Result<CardOpResponseDto> {
        val client = api.client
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
                // A 401 maps to Unauthorized before any body is read.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return Result.Failure(Unauthorized)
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
                        // Rethrown to the catch below, which maps it to Unauthorized like any other
                        // rejection raised while reading a body.
                        throw e
                    } catch (e: Throwable) {
                        Logger3.error(e) { "Could not read error response, status ${response.status}" }
                        Result.Failure(NetworkError)
                    }
                }
                mapEnvelope(response.body<ApiEnvelope<CardOpResponseDto>>())
            } catch (e: ApiException) {
                Logger3.error(null) { "Request rejected: $e" }
                Result.Failure(Unauthorized)
            }
        } catch (e: CancellationException) {
            // This must stay ahead of the Throwable handler, or cancellation would be turned into
            // a result instead of propagating.
            throw e
        } catch (e: ApiException) {
            Logger3.error(null) { "API error: ${e.message}" }
            Result.Failure(Unauthorized)
        } catch (e: ContentConvertException) {
            Logger3.error(e) { "Request cancelled" }
            Result.Failure(ExceptionError(e))
        } catch (e: IOException) {
            Logger3.error(e) { "HTTP request failed" }
            Result.Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "Unexpected error" }
            Result.Failure(NetworkError)
        }
    }

    private fun mapEnvelope(envelope: ApiEnvelope<CardOpResponseDto>): Result<CardOpResponseDto> {
        val code = envelope.code
        // This is checked before the success code, so a code in authFailureCodes always yields
        // Unauthorized.
        if (code in ErrorCodes.authFailureCodes) {
            return Result.Failure(Unauthorized)
        }
        // "00000" is the success code.
        if (code != "00000") {
            return Result.Failure(BusinessError(code, envelope.msg ?: ""))
        }
        val data = envelope.data
        // A success code with no data is still a failure, with no cause attached.
        return if (data != null) {
            Result.Success(data)
        } else {
            Result.Failure(ExceptionError(null))
        }
    }
}
