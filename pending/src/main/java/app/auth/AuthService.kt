package app.auth

import kotlinx.serialization.SerializationException
import app.auth4.SendCodeMeta
import app.codec.CancelledException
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
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import logging.Logger3 as Logger
import session.SessionStore
import verification.verifyCode

/**
 * 认证操作入口：会话刷新、忘记密码验证码发送与密码重置。
 */
class AuthService(
    private val httpClient: G7.d_2,
    private val dataSource: RsaOaepEncryptor,
    private val sessionStore: SessionStore,
) {
    suspend fun refreshSession(
        token: String,
        action: String,
    ): Result {
        // An unknown token fails with A1060 before any network request.
        val session = sessionStore.find(token) ?: return Failure(BusinessError("A1060", ""))
        val result = dataSource.fetchWithRetry {
            sendSessionRefresh(httpClient, token, session, action)
        }
        // Only a successful refresh can mark the session unavailable; every failure counts as
        // available, so its own error is returned unchanged.
        val localSessionAvailable = when (result) {
            is Success -> sessionStore.update(session.id)
            is Failure -> {
                val businessError = result.error as? BusinessError
                if (businessError != null) {
                    // 业务错误时同样更新本地会话记录，但不影响返回结果。
                    sessionStore.update(session.id)
                }
                true
            }
            else -> true
        }
        // A refresh the server accepted but the local store failed to apply is reported as A1060,
        // not Success.
        return if (!localSessionAvailable && result is Success) {
            Failure(BusinessError("A1060", ""))
        } else {
            result
        }
    }

    /** 发送忘记密码验证码。 */
    suspend fun requestPasswordReset(email: String): Result {
        // The store is cleared before the request is built, so it stays cleared even when sending
        // fails.
        sessionStore.clear()
        val request = ForgotSendCodeRequestDto(email = email)
        val result: Result = try {
            val builder = R7.c_2()
            builder.d(W7.u_2.c)
            R7.e.a(builder, "/client/auth/forgot-password/send-code")
            io.sentry.config.a_2.r(builder, W7.c_2.a)
            builder.b(request)
            // If the type cannot be resolved, null is passed in its place.
            val bodyType = try {
                typeOf<Any>()
            } catch (e: Throwable) {
                null
            }
            builder.c(h8.a_2(Any::class, bodyType))
            builder.d(W7.u_2.c)
            val response = R1.e(builder, httpClient).K()
            if (response.g() == W7.x_2.o) {
                Failure(SessionExpired)
            } else if (x9.d_2.g0(response.g())) {
                val envelopeType = try {
                    typeOf<ApiEnvelope<SendCodeMetaDto>>()
                } catch (e: Throwable) {
                    null
                }
                val envelope = response.b().a(h8.a_2(ApiEnvelope::class, envelopeType)) as ApiEnvelope<SendCodeMetaDto>
                com.bumptech.glide.c_2.O(envelope)
            } else {
                // 非成功状态码仍尝试解析响应体；解析失败只记录日志。
                try {
                    val envelopeType = try {
                        typeOf<ApiEnvelope<SendCodeMetaDto>>()
                    } catch (e: Throwable) {
                        null
                    }
                    val envelope = response.b().a(h8.a_2(ApiEnvelope::class, envelopeType)) as ApiEnvelope<SendCodeMetaDto>
                    com.bumptech.glide.c_2.O(envelope)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ApiException) {
                    throw e
                } catch (e: Throwable) {
                    Logger.error(e) { "forgot-password send-code response not parsed: ${response.g()}" }
                    Failure(NetworkError)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger.error(null) { "forgot-password send-code rejected: ${e.message}" }
            Failure(SessionExpired)
        } catch (e: CancelledException) {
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
                // A Success carrying null data falls back to the default SendCodeMetaDto values.
                val meta = result.data as SendCodeMetaDto? ?: SendCodeMetaDto()
                Success(
                    SendCodeMeta(
                        nextSendAvailableIn = meta.resendAfterSeconds,
                        codeValidFor = meta.expireInSeconds,
                    ),
                )
            }
            is Failure -> result
        }
    }

    /** Completes password reset through the verification helper, then finalizes it in the session store. */
    suspend fun resetPassword(token: String, authorizationPlaintext: String): Result {
        // The record is captured before verification and handed to finishReset with the verified
        // result.
        val sessionRecord = sessionStore.current()
        val result = verifyCode(httpClient, "RESET_PASSWORD", token, authorizationPlaintext)
        if (result is Failure) return result
        if (result !is Success) throw NoWhenBranchMatchedException()
        // The session store may still refuse after the server verified; that case is reported as
        // A1060.
        val localClearSucceeded = sessionStore.finishReset(
            sessionRecord,
            token,
            result.data as String,
        )
        return if (localClearSucceeded) {
            Success(Unit)
        } else {
            Failure(BusinessError("A1060", ""))
        }
    }
}
