/*
 * Posts an unfreeze request for one card and turns each outcome except coroutine cancellation into
 * a Result rather than letting it throw. invoke sends the card id and challenge as JSON, maps a
 * 401 status straight to Unauthorized, decodes the envelope for both success and error statuses
 * through toResult, and maps exceptions by type. toResult turns the envelope's code and data into
 * Success or a specific Failure.
 */
package app.card

import io.ktor.serialization.ContentConvertException
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.network.result.Unauthorized
import app.network.result.NetworkError
import app.network.ErrorCodes
import java.io.IOException
import card.dto.CardOpRequestDto
import card.dto.CardOpResponseDto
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
import java.util.concurrent.CancellationException
import logging.Logger3

internal class UnfreezeCardAction(
    private val service: CardApiClient,
    private val cardId: String,
    private val challenge: String,
    private val idempotencyKey: String?,
) {
    suspend operator fun invoke(): Result<CardOpResponseDto> {
        return try {
            val response = service.client.post {
                method = HttpMethod.Post
                url("/client/card/unfreeze")
                contentType(ContentType.Application.Json)
                // A null key sends the request without the header.
                idempotencyKey?.let { key -> header("Idempotency-Key", key) }
                setBody<Any>(CardOpRequestDto(cardId = cardId, challenge = challenge))
            }
            try {
                // Checked before isSuccess so a 401 body is never decoded.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return Failure(Unauthorized)
                }
                if (response.status.isSuccess()) {
                    response.body<ApiEnvelope<CardOpResponseDto>>().toResult()
                } else {
                    // Error responses may still carry an envelope; an unreadable body is a network error
                    try {
                        response.body<ApiEnvelope<CardOpResponseDto>>().toResult()
                    } catch (e: CancellationException) {
                        // Rethrown so cancellation is not swallowed by the Throwable catch below
                        // and reported as NetworkError.
                        throw e
                    } catch (e: ApiException) {
                        // Rethrown so the enclosing handler maps it to Unauthorized rather than
                        // NetworkError.
                        throw e
                    } catch (e: Throwable) {
                        Logger3.error(e) { "Unreadable error response: ${response.status}" }
                        Failure(NetworkError)
                    }
                }
            } catch (e: ApiException) {
                // Catches ApiException from decoding a success body as well as the one rethrown
                // from the error branch.
                Logger3.error(null) { "API error: ${e.message}" }
                Failure(Unauthorized)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ContentConvertException) {
            Logger3.error(e) { "Request cancelled" }
            // A conversion failure from post or from decoding a success body keeps its cause in
            // ExceptionError, whereas an unmatched Throwable becomes a plain NetworkError.
            Failure(ExceptionError(e))
        } catch (e: ApiException) {
            // Handles ApiException raised by post itself, outside the inner try.
            Logger3.error(null) { "API error: ${e.message}" }
            Failure(Unauthorized)
        } catch (e: IOException) {
            Logger3.error(e) { "HTTP error" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "Request failed" }
            Failure(NetworkError)
        }
    }

    private fun ApiEnvelope<CardOpResponseDto>.toResult(): Result<CardOpResponseDto> {
        // Checked before the success code so expired-session codes give Unauthorized, not
        // BusinessError.
        if (code in ErrorCodes.sessionExpired) {
            return Failure(Unauthorized)
        }
        if (code != "00000") {
            // For example, code "12345" with a null msg gives BusinessError("12345", "").
            return Failure(BusinessError(code, msg ?: ""))
        }
        val payload = data
        return if (payload != null) {
            Success(payload)
        } else {
            // A success code with no data is a failure with no cause attached.
            Failure(ExceptionError(null))
        }
    }
}
