package app.auth

import app.auth4.SendCodeMeta
import app.crypto.RsaOaepEncryptor
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.result.BusinessError
import app.network.result.SessionExpired
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.network.result.Unauthorized
import app.network.result.NetworkError
import app.state.SessionStore
import app.verification.verifyCode
import auth.dto.CompanionHolder
import auth.dto.SendCodeMetaDto
import com.bumptech.glide.c_2
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import java.util.concurrent.CancellationException
import logging.Logger3

/**
 * Account deactivation backed by a one-time code session.
 *
 * Flow:
 * 1. [sendDeactivationCode] clears any stored session and requests a code.
 * 2. [verifyDeactivationCode] verifies the code and stores the resulting session.
 * 3. [deactivate] consumes the stored session.
 */
class DeactivationService(
    internal val httpClient: HttpClient,
    internal val dispatcher: RsaOaepEncryptor,
    private val sessionStore: SessionStore
) {
    /**
     * Deactivates the account using the session stored by [verifyDeactivationCode].
     *
     * Without a stored session, fails with business error A1060.
     * The session is removed on success and on a business error.
     */
    suspend fun deactivate(password: String, reason: String?): Result<Unit> {
        val credential = sessionStore.find(SESSION_ID) ?: return Failure(BusinessError("A1060", ""))

        val result =
            dispatcher.fetchWithRetry(
                DeactivateAccountAction(this, password, credential, reason)::invoke
            )
        return when (result) {
            is Success -> {
                sessionStore.remove(credential.id)
                result
            }

            is Failure -> {
                // Only a business error ends the session; network, unauthorized and unexpected
                // failures keep it, so deactivate can be retried without a new code.
                if (result.error is BusinessError) {
                    sessionStore.remove(credential.id)
                }
                result
            }
        }
    }

    /** Requests a new deactivation code, dropping any previously stored session. */
    suspend fun sendDeactivationCode(): Result<SendCodeMeta> {
        // The stored session is cleared before the request, so it is dropped even if sending
        // fails.
        sessionStore.clear()

        val result: Result<SendCodeMetaDto?> =
            try {
                val response = httpClient.post("/client/auth/deactivation/send-code") {
                    contentType(ContentType.Application.Json)
                    setBody<Any>(CompanionHolder())
                }
                // A 401 maps straight to Unauthorized, and its body is never read.
                if (response.status == HttpStatusCode.Unauthorized) {
                    Failure(Unauthorized)
                } else if (response.status.isSuccess()) {
                    c_2.O(response.body<ApiEnvelope<SendCodeMetaDto>>())
                } else {
                    // Error responses may still carry an envelope with the server's error
                    try {
                        // The envelope is read here as well, so a server error payload can surface
                        // as an ApiException and reach the handler below instead of becoming
                        // NetworkError.
                        c_2.O(response.body<ApiEnvelope<SendCodeMetaDto>>())
                    } catch (e: CancellationException) {
                        // Rethrown so the outer handlers apply: cancellation keeps propagating,
                        // and an ApiException is mapped to Unauthorized.
                        throw e
                    } catch (e: ApiException) {
                        throw e
                    } catch (e: Throwable) {
                        Logger3.error(e) { "Unreadable error response: ${response.status}" }
                        Failure(NetworkError)
                    }
                }
            } catch (e: CancellationException) {
                // Coroutine cancellation must propagate instead of being turned into a Failure.
                throw e
            } catch (e: ApiException) {
                // The exception is not passed to the logger, so only its message is logged,
                // without a stack trace.
                Logger3.error(null) { "Send code rejected: ${e.message}" }
                Failure(Unauthorized)
            } catch (e: IOException) {
                Logger3.error(e) { "Send code request failed" }
                Failure(ExceptionError(e))
            } catch (e: ContentConvertException) {
                Logger3.error(e) { "Send code request failed" }
                Failure(ExceptionError(e))
            } catch (e: Throwable) {
                Logger3.error(e) { "Send code request failed unexpectedly" }
                Failure(NetworkError)
            }

        return when (result) {
            is Success -> {
                // A success without data falls back to the default values of SendCodeMetaDto.
                val meta = result.value ?: SendCodeMetaDto()
                Success(SendCodeMeta(meta.resendAfterSeconds, meta.expireInSeconds))
            }

            is Failure -> result
        }
    }

    /**
     * Verifies the deactivation code and stores the returned session for [deactivate].
     *
     * Fails with business error A1060 when the returned session cannot be stored.
     */
    suspend fun verifyDeactivationCode(code: String): Result<Unit> {
        val credential = sessionStore.createSession()
        return when (val result = verifyCode(httpClient, SESSION_ID, null, code)) {
            is Failure -> result
            is Success -> {
                if (sessionStore.saveSession(credential, SESSION_ID, result.value)) {
                    Success(Unit)
                } else {
                    Failure(BusinessError("A1060", ""))
                }
            }
        }
    }

    private companion object {
        /**
         * The same key ties verifyCode, verify and find to one session.
         */
        const val SESSION_ID = "DEACTIVATION"
    }
}
