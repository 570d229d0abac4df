/*
 * Posts an e-mail code to the verify-code endpoint and turns the answer into a Result holding the
 * challenge. A 401 status and an ApiException both give SessionExpired, an unreadable body gives
 * ExceptionError, and an I/O failure gives NetworkError. Cancellation is rethrown, and any other
 * exception reaches the caller.
 */
package app.verification

import app.auth.toResult
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.NetworkError
import app.network.result.Result
import app.network.result.SessionExpired
import app.network.result.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.Serializable
import logging.Logger3

/**
 * email stays null for scenes that use the signed-in session's address.
 */
@Serializable
private class VerifyCodeRequestDto(val scene: String, val email: String? = null, val code: String)

@Serializable
private class VerifyCodeResponseDto(val challenge: String)

/**
 * Checks an e-mail code of [scene] (REGISTER and RESET_PASSWORD name the [email]; the signed-in
 * scenes use the session's) and returns the one-time challenge the scene's next call carries.
 */
suspend fun verifyCode(client: HttpClient, scene: String, email: String?, code: String): Result<String> =
    try {
        val response = client.post("/client/auth/verify-code") {
            contentType(ContentType.Application.Json)
            setBody(VerifyCodeRequestDto(scene, email, code))
        }
        /**
         * This is checked before the body is read, so a 401 body is never decoded.
         */
        if (response.status == HttpStatusCode.Unauthorized) {
            Failure(SessionExpired)
        } else {
            // A success whose value is null becomes a failure with no cause.
            when (val result = response.body<ApiEnvelope<VerifyCodeResponseDto>>().toResult()) {
                is Success -> result.value?.let { Success(it.challenge) } ?: Failure(ExceptionError(null))
                is Failure -> result
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation is not reported as a failed check.
        throw e
    } catch (e: ApiException) {
        // Only the message is logged, without the exception.
        Logger3.error(null) { "verify-code rejected: ${e.message}" }
        Failure(SessionExpired)
    } catch (e: ContentConvertException) {
        Logger3.error(e) { "verify-code response not readable" }
        Failure(ExceptionError(e))
    } catch (e: IOException) {
        Logger3.error(e) { "verify-code request failed" }
        Failure(NetworkError)
    }
