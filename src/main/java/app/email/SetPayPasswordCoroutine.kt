/*
 * Sets the pay password through the repository's client: the password is encrypted by the
 * repository's dispatcher and posted as JSON, then the reply is mapped to a Result. Only a reply
 * whose envelope code is "00000" yields Success; session problems become SessionExpired, other
 * server codes BusinessError, and any other thrown error is logged and becomes NetworkError.
 */
package app.email

import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.NetworkError
import app.network.result.Result
import app.network.result.SessionExpired
import app.network.result.Success
import app.security.dto.SetPayPwdRequestDto
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import java.util.concurrent.CancellationException
import logging.Logger3

/** Sets the first pay password: `POST /client/pay-password/set` with the password RSA-encrypted. */
class SetPayPasswordCoroutine(
    private val repository: PayPasswordRepository,
    private val payPassword: String,
) {
    suspend operator fun invoke(): Result<Unit> = try {
        val response = repository.client.post {
            url("/client/pay-password/set")
            contentType(ContentType.Application.Json)
            setBody(SetPayPwdRequestDto(repository.dispatcher.encrypt(payPassword)))
        }
        // A 401 is answered before the body is read, so its envelope is never parsed.
        if (response.status == HttpStatusCode.Unauthorized) {
            Failure(SessionExpired)
        } else {
            val envelope = response.body<ApiEnvelope<Unit>>()
            when {
                // Auth failure codes are checked before the generic code check, so they map to
                // SessionExpired rather than BusinessError; a null msg becomes empty.
                envelope.code in ErrorCodes.authFailureCodes -> Failure(SessionExpired)
                envelope.code != "00000" -> Failure(BusinessError(envelope.code, envelope.msg.orEmpty()))
                else -> Success(Unit)
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being caught below as
        // NetworkError.
        throw e
    } catch (e: ApiException) {
        Failure(SessionExpired)
    } catch (e: Throwable) {
        Logger3.error(e) { "Setting the pay password failed" }
        Failure(NetworkError)
    }
}
