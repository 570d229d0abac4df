/*
 * Sends an account deactivation request and turns its outcome into a Result. The action encrypts
 * the password through the service's dispatcher, builds a request DTO from it, the challenge's
 * fpReqId and the optional reason, and posts it as JSON with the service's HTTP client. The
 * response goes through a 401 check, then handleEnvelope, which maps the envelope code to
 * SessionExpired, BusinessError or Success. Transport, conversion and other exceptions become
 * ExceptionError or NetworkError, while cancellation is rethrown.
 */
package app.auth

import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.SessionExpired
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.network.result.NetworkError
import app.account.Account
import auth.dto.DeactivationRequestDto
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger3 as AppLogger

/**
 * 注销账号：加密密码后连同验证码换来的 challenge POST 到注销端点，并把响应信封转换为 [Result]。
 *
 * - 协程取消透传
 */
class DeactivateAccountAction(
    private val service: DeactivationService,
    private val password: String,
    private val challenge: Account,
    private val reason: String?,
) {
    /**
     * Encryption and body construction happen before the try block, so an exception from encrypt
     * reaches the caller instead of becoming a Failure.
     */
    suspend operator fun invoke(): Result<Unit> {
        val client = service.httpClient
        val path = "/client/auth/deactivation"
        // The request body carries the encrypted form of the password.
        val encrypted = service.dispatcher.encrypt(password)
        val body =
            DeactivationRequestDto(
                encrypted,
                challenge.fpReqId,
                reason,
            )

        return try {
            val response =
                client.post {
                    method = HttpMethod.Post
                    url(path)
                    contentType(ContentType.Application.Json)
                    setBody<Any>(body)
                }
            try {
                if (response.status == HttpStatusCode.Unauthorized) {
                    // A 401 returns SessionExpired without reading the body.
                    return Failure(SessionExpired)
                }
                // A 2xx status still goes through handleEnvelope, so a 200 whose envelope carries
                // a non-success code is reported as a failure.
                if (response.status.isSuccess()) {
                    handleEnvelope(response.body<ApiEnvelope<Unit>>())
                } else {
                    // 非 2xx 时仍尝试解析信封；解析失败按未知错误处理
                    try {
                        handleEnvelope(response.body<ApiEnvelope<Unit>>())
                    } catch (e: CancellationException) {
                        // Rethrown before the catch-all below so a cancellation during body
                        // parsing is not reported as NetworkError.
                        throw e
                    } catch (e: ApiException) {
                        // Rethrown so the enclosing handler maps it to SessionExpired instead of
                        // NetworkError.
                        throw e
                    } catch (e: Throwable) {
                        AppLogger.error(e) { "deactivation response not parsed: ${response.status}" }
                        // For example, a 500 whose body is not a valid envelope ends here.
                        Failure(NetworkError)
                    }
                }
            } catch (e: ApiException) {
                // This catches ApiException from either body-reading branch; the outer handler
                // covers one thrown by post itself.
                AppLogger.error(null) { "deactivation api error: ${e.message}" }
                Failure(SessionExpired)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            AppLogger.error(null) { "deactivation api error: ${e.message}" }
            Failure(SessionExpired)
        } catch (e: IOException) {
            AppLogger.error(e) { "deactivation request failed" }
            Failure(ExceptionError(e))
        } catch (e: ContentConvertException) {
            AppLogger.error(e) { "deactivation response not readable" }
            // A 2xx body that cannot be converted lands here as ExceptionError, while a non-2xx
            // body that fails to parse gives NetworkError.
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            // Any other throwable from the request or the success-branch parse becomes
            // NetworkError.
            AppLogger.error(e) { "deactivation failed" }
            Failure(NetworkError)
        }
    }

    /**
     * Code "00000" with null data yields Success(Unit); any other code outside the session-expired
     * set yields BusinessError with a missing msg replaced by an empty string.
     */
    private fun handleEnvelope(envelope: ApiEnvelope<Unit>): Result<Unit> {
        val code = envelope.code
        // Checked before the success-code comparison, so auth-expired codes become
        // SessionExpired, not BusinessError.
        if (code in ErrorCodes.sessionExpired) {
            return Failure(SessionExpired)
        }
        if (code != "00000") {
            return Failure(
                BusinessError(
                    code,
                    envelope.msg ?: "",
                ),
            )
        }
        return Success(
            envelope.data ?: Unit,
        )
    }
}
