/*
 * Requests a pay-password reset code and performs the reset through an HTTP client. sendResetCode
 * posts an empty request body and turns the HTTP status and the response envelope into a Result.
 * On success it keeps only the resend and expiry timings from the challenge payload.
 * resetPayPassword first obtains a key through requestChallenge for the RESET_PAY_PASSWORD action
 * and returns early on failure. It then hands that key and the code to ChangePayPasswordCoroutine
 * inside dispatcher.fetchWithRetry.
 */
package app.email

import app.crypto.RsaOaepEncryptor
import app.network.ApiEnvelope
import app.network.ApiException
import io.ktor.serialization.ContentConvertException as DecodingException
import app.network.ErrorCodes
import java.io.IOException as TransportException
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.network.result.SessionExpired as Unauthorized
import app.network.result.NetworkError as UnexpectedError
import app.security.dto.PayPwdResetCodeDto as ChallengeDto
import app.security.dto.EmptyRequestDto as OldCodeRequest
import app.security.requestChallenge
import app.auth4.SendCodeMeta
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException
import logging.Logger3

class PayPasswordRepository(
    val client: HttpClient,
    val dispatcher: RsaOaepEncryptor,
) {

    /**
     * Cancellation is the only exception that leaves this method; every other failure is folded
     * into a Failure before the final mapping.
     */
    suspend fun sendResetCode(): Result<SendCodeMeta> {
        // Used as the BusinessError message whenever the envelope has no msg.
        val fallbackMessage = ""
        val result: Result<ChallengeDto> = try {
            val response = client.post {
                url("/client/pay-password/send-reset-code")
                contentType(ContentType.Application.Json)
                setBody<Any>(OldCodeRequest())
            }
            try {
                if (response.status == HttpStatusCode.Unauthorized) {
                    Failure(Unauthorized)
                } else if (!response.status.isSuccess()) {
                    // An error status may still carry an envelope; fall back when it cannot be read.
                    try {
                        // On an error status a readable envelope still decides the outcome, so a
                        // 500 whose envelope has code 00000 and data yields Success. A decoding
                        // failure here becomes UnexpectedError rather than ExceptionError.
                        val envelope = response.body<ApiEnvelope<ChallengeDto>>()
                        when {
                            // Auth-failure codes are checked before the success code, so such a
                            // code yields Unauthorized even when the HTTP status was a success.
                            envelope.code in ErrorCodes.authFailureCodes -> Failure(Unauthorized)
                            // Any other code except 00000 is a business error; 00000 with null
                            // data gives ExceptionError(null).
                            envelope.code != "00000" ->
                                Failure(BusinessError(envelope.code, envelope.msg ?: fallbackMessage))
                            else -> envelope.data?.let { Success(it) } ?: Failure(ExceptionError(null))
                        }
                    } catch (e: CancellationException) {
                        // Cancellation must propagate so the coroutine stops; the Throwable catch
                        // below would otherwise swallow it.
                        throw e
                    } catch (e: ApiException) {
                        // Rethrown so the enclosing ApiException handler maps it to Unauthorized
                        // instead of UnexpectedError.
                        throw e
                    } catch (e: Throwable) {
                        Logger3.error(e) { "Unexpected response: ${response.status}" }
                        Failure(UnexpectedError)
                    }
                } else {
                    // A ContentConvertException thrown here reaches the outer handler and becomes
                    // ExceptionError carrying the exception.
                    val envelope = response.body<ApiEnvelope<ChallengeDto>>()
                    when {
                        envelope.code in ErrorCodes.authFailureCodes -> Failure(Unauthorized)
                        envelope.code != "00000" ->
                            Failure(BusinessError(envelope.code, envelope.msg ?: fallbackMessage))
                        else -> envelope.data?.let { Success(it) } ?: Failure(ExceptionError(null))
                    }
                }
            } catch (e: ApiException) {
                // Any ApiException raised while reading the response, including the one rethrown
                // from the error branch, ends up here as Unauthorized. Only exceptions from the
                // post call itself reach the outer handler.
                Logger3.error(null) { "API error: ${e.message}" }
                Failure(Unauthorized)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger3.error(null) { "API error: ${e.message}" }
            Failure(Unauthorized)
        } catch (e: TransportException) {
            Logger3.error(e) { "Network request failed" }
            Failure(ExceptionError(e))
        } catch (e: DecodingException) {
            Logger3.error(e) { "Failed to decode response" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "Unexpected error" }
            Failure(UnexpectedError)
        }

        // A Failure passes through unchanged because Failure carries no value of the payload type.
        return when (result) {
            is Success -> Success(
                SendCodeMeta(result.value.resendAfterSeconds, result.value.expireInSeconds)
            )
            is Failure -> result
        }
    }

    suspend fun resetPayPassword(challengeNum: String, code: String): Result<Unit> {
        // A Failure from the challenge step is returned before any reset attempt is made.
        val pinKeyResult = requestChallenge(client, "RESET_PAY_PASSWORD", null, challengeNum)
        val pinKey = when (pinKeyResult) {
            is Failure -> return pinKeyResult
            is Success -> pinKeyResult.value
        }
        // The reset's Result is whatever fetchWithRetry returns for a ChangePayPasswordCoroutine
        // built from this receiver, the key and the code.
        return dispatcher.fetchWithRetry {
            ChangePayPasswordCoroutine(this, pinKey, code)()
        }
    }
}
