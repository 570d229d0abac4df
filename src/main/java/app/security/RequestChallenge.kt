package app.security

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
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.concurrent.CancellationException
import kotlinx.serialization.Serializable
import logging.Logger3

@Serializable
private class VerifyCodeRequestDto(val scene: String, val email: String? = null, val code: String)

@Serializable
private class ChallengeResponseDto(val challenge: String)

/**
 * Checks the e-mail [code] of [scene] and returns the one-time challenge that the scene's next call
 * carries. Scenes that send to a new address name it in [email]; the others use the session's.
 */
suspend fun requestChallenge(apiClient: HttpClient, scene: String, email: String?, code: String): Result<String> = try {
    val response = apiClient.post {
        url("/client/auth/verify-code")
        contentType(ContentType.Application.Json)
        setBody(VerifyCodeRequestDto(scene, email, code))
    }
    if (response.status == HttpStatusCode.Unauthorized) {
        Failure(SessionExpired)
    } else {
        val envelope = response.body<ApiEnvelope<ChallengeResponseDto>>()
        val data = envelope.data
        when {
            envelope.code in ErrorCodes.authFailureCodes -> Failure(SessionExpired)
            envelope.code != "00000" -> Failure(BusinessError(envelope.code, envelope.msg.orEmpty()))
            data == null -> Failure(ExceptionError(null))
            else -> Success(data.challenge)
        }
    }
} catch (e: CancellationException) {
    throw e
} catch (e: ApiException) {
    Failure(SessionExpired)
} catch (e: Throwable) {
    Logger3.error(e) { "verify-code $scene failed" }
    Failure(NetworkError)
}
