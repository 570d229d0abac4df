/*
 * Runs three authentication flows that share one SessionStore and report outcomes as Result
 * values. refreshSession and resetPassword each pair one step (run through dataSource or
 * verifyCode) with a store update. Both turn a Success into a BusinessError failure when that
 * update returns false. requestPasswordReset clears the store, posts the email, and maps HTTP
 * status and caught exceptions onto Failure variants before converting the DTO to SendCodeMeta.
 */
package app.auth

import kotlinx.serialization.SerializationException
import app.auth4.SendCodeMeta
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.result.BusinessError
import app.network.result.SessionExpired
import app.network.result.NetworkError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import auth.dto.ForgotSendCodeRequestDto
import auth.dto.SendCodeMetaDto
import app.crypto.RsaOaepEncryptor
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException
import java.util.concurrent.CancellationException
import logging.Logger3 as Logger
import app.state.SessionStore
import app.verification.verifyCode

/**
 * 认证操作入口：会话刷新、忘记密码验证码发送与密码重置。
 */
class AuthService(
    internal val httpClient: HttpClient,
    internal val dataSource: RsaOaepEncryptor,
    private val sessionStore: SessionStore,
) {
    suspend fun refreshSession(
        token: String,
        action: String,
    ): Result<Unit> {
        // An unknown token fails at once, so the action below never runs and the store is not
        // touched.
        val session = sessionStore.find(token) ?: return Failure(BusinessError("A1060", ""))
        val result = dataSource.fetchWithRetry {
            ResetPasswordAction(this, token, session, action)()
        }
        // Only a Success can make this false, through the remove result. Every Failure or other
        // outcome yields true, so a failing remove on a business error never changes what is
        // returned.
        val localSessionAvailable = when (result) {
            is Success -> sessionStore.remove(session.id)
            is Failure -> {
                val businessError = result.error as? BusinessError
                if (businessError != null) {
                    // 业务错误时同样更新本地会话记录，但不影响返回结果。
                    sessionStore.remove(session.id)
                }
                true
            }
            else -> true
        }
        // Example: the action succeeds but remove returns false, so the caller gets a
        // BusinessError instead of Success. Failures are returned unchanged.
        return if (!localSessionAvailable && result is Success) {
            Failure(BusinessError("A1060", ""))
        } else {
            result
        }
    }

    /** 发送忘记密码验证码。 */
    suspend fun requestPasswordReset(email: String): Result<SendCodeMeta> {
        // The store is cleared before the request is sent, so local session data is gone even when
        // the request then fails.
        sessionStore.clear()
        val request = ForgotSendCodeRequestDto(email = email)
        val result: Result<SendCodeMetaDto?> = try {
            val response = httpClient.post("/client/auth/forgot-password/send-code") {
                contentType(ContentType.Application.Json)
                setBody<Any>(request)
            }
            // A 401 becomes SessionExpired without reading the body.
            if (response.status == HttpStatusCode.Unauthorized) {
                Failure(SessionExpired)
            } else if (response.status.isSuccess()) {
                val envelope = response.body<ApiEnvelope<SendCodeMetaDto>>()
                com.bumptech.glide.c_2.O(envelope)
            } else {
                // 非成功状态码仍尝试解析响应体；解析失败只记录日志。
                try {
                    // The body of a non-2xx response is still parsed and converted the same way as
                    // a success body.
                    val envelope = response.body<ApiEnvelope<SendCodeMetaDto>>()
                    com.bumptech.glide.c_2.O(envelope)
                } catch (e: CancellationException) {
                    // Cancellation and ApiException are rethrown so the outer handlers deal with
                    // them. Rethrowing cancellation keeps coroutine cancellation working.
                    throw e
                } catch (e: ApiException) {
                    throw e
                } catch (e: Throwable) {
                    Logger.error(e) { "forgot-password send-code response not parsed: ${response.status}" }
                    Failure(NetworkError)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            // An ApiException from any branch is reported as SessionExpired, not as a network
            // error.
            Logger.error(null) { "forgot-password send-code rejected: ${e.message}" }
            Failure(SessionExpired)
        } catch (e: ContentConvertException) {
            Logger.error(e) { "forgot-password send-code parse failed" }
            Failure(ExceptionError(e))
        } catch (e: SerializationException) {
            Logger.error(e) { "forgot-password send-code serialization failed" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger.error(e) { "forgot-password send-code transport failed" }
            Failure(NetworkError)
        }
        return when (result) {
            is Success -> {
                // A Success carrying a null DTO falls back to a default-constructed
                // SendCodeMetaDto, so callers still receive a SendCodeMeta.
                val meta = result.value ?: SendCodeMetaDto()
                Success(
                    SendCodeMeta(
                        meta.resendAfterSeconds,
                        meta.expireInSeconds,
                    ),
                )
            }
            is Failure -> result
        }
    }

    /** Completes password reset through the verification helper, then finalizes it in the session store. */
    suspend fun resetPassword(token: String, authorizationPlaintext: String): Result<Unit> {
        // The record is created before verification. On a verification failure it is never passed
        // to saveSession.
        val sessionRecord = sessionStore.createSession()
        val result = verifyCode(httpClient, "RESET_PASSWORD", token, authorizationPlaintext)
        if (result is Failure) return result
        // Only Success reaches this point; any other Result subtype throws.
        if (result !is Success) throw NoWhenBranchMatchedException()
        val localClearSucceeded = sessionStore.saveSession(
            sessionRecord,
            token,
            result.value,
        )
        return if (localClearSucceeded) {
            Success(Unit)
        } else {
            Failure(BusinessError("A1060", ""))
        }
    }
}
