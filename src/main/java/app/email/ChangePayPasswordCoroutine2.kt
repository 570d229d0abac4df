/*
 * Changes the pay password by encrypting both passwords through dispatcher, posting them with
 * client and turning every outcome into a Result instead of letting errors escape. A 401 status
 * and any code in ErrorCodes.authFailureCodes end as Failure(CancelledReason), as does any
 * ApiException. The envelope is read from both success and error statuses, so a 400 carrying code
 * "A0001" still becomes a BusinessError. Only coroutine cancellation is rethrown; every other
 * throwable is logged and mapped to a Failure.
 */
package app.email

import io.ktor.serialization.ContentConvertException as CancelledException
import java.io.IOException as HttpException
import logging.Logger3
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.SessionExpired as CancelledReason
import app.network.result.NetworkError as EmptyResult
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.security.dto.ChangePayPwdByOldRequestDto
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess

/**
 * Changes the pay password: encrypts the old and the new password and posts them as JSON to
 * `/client/pay-password/change-by-old`, then unwraps the returned [ApiEnvelope].
 */
suspend fun PayPasswordRepository.changePayPassword(
  oldPassword: String,
  newPassword: String,
): Result<Unit> {
    val path = "/client/pay-password/change-by-old"

    // Guard codes end the session, "00000" is success, any other code is a business error.
    fun unwrap(envelope: ApiEnvelope<Unit>): Result<Unit> =
      when {
        envelope.code in ErrorCodes.authFailureCodes -> Failure(CancelledReason)
        envelope.code == "00000" -> {
          val data = envelope.data
          // Both branches give Success(Unit), so a success envelope whose data is null still
          // counts as success.
          if (data != null) Success(data) else Success(Unit)
        }
        else -> Failure(BusinessError(code = envelope.code, message = envelope.msg.orEmpty()))
      }

    // Encryption sits inside this try, so an exception from dispatcher.encrypt is mapped to a
    // Failure like a network error.
    return try {
      val encryptedOld = dispatcher.encrypt(oldPassword)
      val encryptedNew = dispatcher.encrypt(newPassword)
      val request: Any = ChangePayPwdByOldRequestDto(oldPayPassword = encryptedOld, newPayPassword = encryptedNew)

      val response = client.post {
        url(path)
        contentType(ContentType.Application.Json)
        setBody(request)
      }

      try {
        // A 401 returns before any body is read, whatever the body holds.
        if (response.status == HttpStatusCode.Unauthorized) return Failure(CancelledReason)
        if (response.status.isSuccess()) {
          // The envelope type is inferred from unwrap's parameter as ApiEnvelope<Unit>.
          unwrap(response.body())
        } else {
          // Error responses may still carry an envelope; an unreadable one is logged and dropped.
          try {
            unwrap(response.body())
          } catch (cancelled: kotlin.coroutines.cancellation.CancellationException) {
            throw cancelled
          } catch (apiError: ApiException) {
            throw apiError
          } catch (envelopeDecodeError: Throwable) {
            // For example, a 500 status with a non-JSON body fails to decode and ends here as
            // Failure(EmptyResult).
            Logger3.error(envelopeDecodeError) { "Unreadable response body, status ${response.status}" }
            Failure(EmptyResult)
          }
        }
      } catch (apiError: ApiException) {
        Logger3.error(null) { "API error: ${apiError.message}" }
        Failure(CancelledReason)
      }
    } catch (cancelled: kotlin.coroutines.cancellation.CancellationException) {
      throw cancelled
    } catch (guardFanout: ApiException) {
      Logger3.error(null) { "API error: ${guardFanout.message}" }
      Failure(CancelledReason)
    } catch (inFlightGone: CancelledException) {
      Logger3.error(inFlightGone) { "Request cancelled" }
      Failure(ExceptionError(inFlightGone))
    } catch (upstreamGone: HttpException) {
      Logger3.error(upstreamGone) { "HTTP request failed" }
      Failure(ExceptionError(upstreamGone))
    } catch (failure: Throwable) {
      Logger3.error(failure) { "Unexpected error" }
      Failure(EmptyResult)
    }
  }
