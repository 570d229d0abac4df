/*
 * Implements three auth steps over the HTTP client: requesting a registration code, confirming it,
 * and signing in. Each step returns a Result instead of throwing, except on cancellation.
 * sendRegisterCode first clears accountStore, then posts the email and maps the response or
 * exception to Success or Failure. completeRegistration saves a session built from verifyCode's
 * output. signIn needs an entry that accountStore.find returns for the given id; on success it
 * removes that entry and hands the token and snapshot to sessionManager.
 */
package app.auth

import app.auth4.SendCodeMeta
import app.auth4.SessionSnapshot
import app.config3.AppConfig
import app.crypto.RsaOaepEncryptor
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.network.result.NetworkError
import app.network.result.Unauthorized
import app.session.ApiService
import app.state.SessionStore
import app.verification.verifyCode
import auth.dto.RegisterSendCodeRequestDto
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

class AuthRepository(
    internal val apiClient: HttpClient,
    private val sessionManager: ApiService,
    internal val requestRunner: RsaOaepEncryptor,
    internal val config: AppConfig,
    private val accountStore: SessionStore
) {
    suspend fun sendRegisterCode(email: String): Result<SendCodeMeta> {
        // Cleared before the request, so earlier pending state is gone even if the request then
        // fails.
        accountStore.clear()
        val result: Result<SendCodeMetaDto?> = try {
            val response = apiClient.post("/client/auth/register/send-code") {
                contentType(ContentType.Application.Json)
                setBody<Any>(RegisterSendCodeRequestDto(email = email))
            }
            // A 401 is checked before isSuccess and becomes Unauthorized without reading the body.
            if (response.status == HttpStatusCode.Unauthorized) {
                Failure(Unauthorized)
            } else if (response.status.isSuccess()) {
                c_2.O(response.body<ApiEnvelope<SendCodeMetaDto>>())
            } else {
                // Error responses may still carry an envelope; an unreadable body maps to a generic failure
                try {
                    c_2.O(response.body<ApiEnvelope<SendCodeMetaDto>>())
                } catch (e: CancellationException) {
                    // Rethrown so the outer handlers decide: an ApiException raised while reading
                    // an error body ends up as Failure(Unauthorized).
                    throw e
                } catch (e: ApiException) {
                    throw e
                } catch (e: Throwable) {
                    Logger3.error(e) { "Unreadable error response: ${response.status}" }
                    Failure(NetworkError)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates rather than becoming a Failure; this
            // catch must stay ahead of the Throwable catch.
            throw e
        } catch (e: ApiException) {
            Logger3.error(null) { "Request rejected: ${e.message}" }
            Failure(Unauthorized)
        } catch (e: IOException) {
            Logger3.error(e) { "HTTP request failed" }
            // IOException and ContentConvertException keep their cause in ExceptionError; the
            // final catch-all returns NetworkError with no cause.
            Failure(ExceptionError(e))
        } catch (e: ContentConvertException) {
            Logger3.error(e) { "Response decoding failed" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "Unexpected request failure" }
            Failure(NetworkError)
        }
        return when (result) {
            is Success -> {
                // A Success carrying null still yields a SendCodeMeta, built from the DTO's
                // default values.
                val data = result.value ?: SendCodeMetaDto()
                Success(SendCodeMeta(data.resendAfterSeconds, data.expireInSeconds))
            }

            is Failure -> result
        }
    }

    suspend fun completeRegistration(email: String, code: String): Result<Unit> {
        // The session state is created before verification; if verifyCode fails, that state is
        // never saved and the failure is returned unchanged.
        val state = accountStore.createSession()
        return when (val response = verifyCode(apiClient, "REGISTER", email, code)) {
            is Failure -> response
            is Success -> if (accountStore.saveSession(state, email, response.value)) {
                Success(Unit)
            } else {
                // Failing to save returns the same BusinessError that signIn returns for a missing
                // account.
                Failure(BusinessError("A1060", ""))
            }
        }
    }

    suspend fun signIn(
        accountId: String,
        password: String,
        rememberMe: Boolean
    ): Result<SessionSnapshot> {
        // A missing account returns before any network call.
        val account = accountStore.find(accountId)
            ?: return Failure(BusinessError("A1060", ""))
        // The block builds a CompleteRegisterContinuation bound to this repository and invokes it
        // inside fetchWithRetry.
        return when (val result = requestRunner.fetchWithRetry {
            CompleteRegisterContinuation(
                this,
                accountId,
                account,
                password,
                rememberMe
            )()
        }) {
            is Success -> {
                // A login only counts if the stored entry is removed; otherwise no token is saved
                // and a failure is returned.
                if (accountStore.remove(account.id)) {
                    val payload = result.value
                    val snapshot = SessionSnapshot(
                        uid = payload.uid,
                        email = payload.email,
                        hasPayPassword = payload.hasPayPassword,
                        language = payload.language.orEmpty(),
                        region = payload.region.orEmpty(),
                        poiStatus = payload.poiStatus,
                        poaStatus = payload.poaStatus,
                        pofStatus = payload.pofStatus
                    )
                    sessionManager.save(payload.token, payload.tokenName, snapshot)
                    Success(snapshot)
                } else {
                    Failure(BusinessError("A1060", ""))
                }
            }

            is Failure -> {
                // Only business errors drop the stored entry; network and Unauthorized failures
                // keep it, so signIn can be called again with the same id.
                if (result.error is BusinessError) {
                    accountStore.remove(account.id)
                }
                result
            }
        }
    }
}
