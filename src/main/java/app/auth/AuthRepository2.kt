/*
 * Performs email/password sign-in, logout and current-user reads, and returns each outcome as a
 * Success or Failure Result instead of throwing. resolve routes a request to signIn2, which gets a
 * LoginResponseDto through dispatcher and saves the token, token name and a SessionSnapshot into
 * userCache. logout and currentUser send Ktor requests and map the HTTP status, the envelope code
 * and any exceptions onto SessionExpired, BusinessError, NetworkError or ExceptionError in the
 * same way. currentUser also merges the server data with the cached snapshot and writes it back
 * under the cache generation it read before the request.
 */
package app.auth

import app.auth4.AuthRequest
import app.auth4.Email
import app.auth4.IdentifierPassword
import app.auth4.LoginOutcome
import app.auth4.MeResult
import app.auth4.SessionSnapshot
import app.auth4.ThirdPartyCredential
import app.crypto.RsaOaepEncryptor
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
import app.session.ApiService
import auth.dto.LoginResponseDto
import auth.dto.CompanionHolder
import auth.dto.MeDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger3

/**
 * Repository for sign-in, logout and current-user requests.
 *
 * Sign-in runs through [dispatcher]; session data is stored in [userCache].
 * Logout goes through [apiClient], the current user is read through [sessionClient].
 */
class AuthRepository2(
    val apiClient: HttpClient,
    val sessionClient: HttpClient,
    private val userCache: ApiService,
    val dispatcher: RsaOaepEncryptor,
) {

    /**
     * Only an IdentifierPassword with an Email identifier reaches signIn2. A ThirdPartyCredential
     * or any other identifier type returns Failure(ExceptionError(null)) without a network call.
     */
    suspend fun resolve(request: AuthRequest): Result<LoginOutcome> =
        when (request) {
            is ThirdPartyCredential -> Failure(ExceptionError(null))

            is IdentifierPassword ->
                when (val id = request.identifier) {
                    is Email  -> signIn2(id.value, request.password)
                    else  -> Failure(ExceptionError(null))
                }
        }

    suspend fun signIn2(
        identifier: String,
        password: String?,
    ): Result<LoginOutcome> {
        // The LoginCoroutine, built with this repository and the credentials, goes to
        // dispatcher.fetchWithRetry, whose Result carries the decoded LoginResponseDto.
        val envelopeResult = dispatcher.fetchWithRetry(
            LoginCoroutine(this, identifier, password),
        )

        // A Failure from the fetch is returned unchanged, so nothing is written to userCache when
        // sign-in fails.
        val dto: LoginResponseDto = when (envelopeResult) {
            is Success -> envelopeResult.value
            is Failure -> return envelopeResult
        }
        // A null language or region becomes an empty string; the other fields are copied as
        // received.
        val snap = SessionSnapshot(
            uid = dto.uid,
            email = dto.email,
            hasPayPassword = dto.hasPayPassword,
            language = dto.language ?: "",
            region = dto.region ?: "",
            poiStatus = dto.poiStatus,
            poaStatus = dto.poaStatus,
            pofStatus = dto.pofStatus,
        )
        // The token, token name and snapshot are saved before Success is returned, so the session
        // is already stored when a caller sees the outcome.
        userCache.save(dto.token, dto.tokenName, snap)
        return Success(LoginOutcome(session = snap))
    }

    /**
     * Mapping order: HTTP 401 gives SessionExpired; a 2xx response is read as an envelope and its
     * code decides the result; any other status tries the same envelope reading but turns an
     * unreadable body into NetworkError.
     */
    suspend fun logout(tokenName: String, token: String): Result<Unit> =
        try {
            val response = apiClient
                .preparePost("/client/auth/logout") {
                    contentType(ContentType.Application.Json)
                    header(tokenName, token)
                    // The request body is a CompanionHolder instance, and the token travels in the
                    // header named by tokenName.
                    setBody<Any>(CompanionHolder())
                }
                .execute()

            try {
                when {
                    response.status == HttpStatusCode.Unauthorized -> Failure(SessionExpired)
                    response.status.isSuccess() -> {
                        val body: ApiEnvelope<Unit> = response.body()
                        when {
                            // Codes in ErrorCodes.sessionExpired are checked first, so they map to
                            // SessionExpired even though they also differ from "00000".
                            body.code in ErrorCodes.sessionExpired -> Failure(SessionExpired)
                            // A null msg becomes an empty string, and for "00000" a null data is
                            // returned as Unit.
                            body.code != "00000" -> Failure(BusinessError(body.code, body.msg ?: ""))
                            else -> Success(body.data ?: Unit)
                        }
                    }
                    // Error statuses may carry a body that is not an envelope.
                    else -> try {
                        val body: ApiEnvelope<Unit> = response.body()
                        when {
                            body.code in ErrorCodes.sessionExpired -> Failure(SessionExpired)
                            body.code != "00000" -> Failure(BusinessError(body.code, body.msg ?: ""))
                            else -> Success(body.data ?: Unit)
                        }
                    } catch (cause: CancellationException) {
                        // Cancellation is rethrown so that the catch-all below does not turn
                        // coroutine cancellation into NetworkError.
                        throw cause
                    } catch (cause: ApiException) {
                        // This is rethrown so the enclosing handler maps it to SessionExpired
                        // instead of the generic NetworkError below.
                        throw cause
                    } catch (cause: Throwable) {
                        // A ContentConvertException on an error status ends here as NetworkError.
                        // The same exception on a 2xx status is not caught by the inner handler
                        // and reaches the outer ContentConvertException handler as ExceptionError.
                        Logger3.error(cause) { "Unreadable response body, status ${response.status}" }
                        Failure(NetworkError)
                    }
                }
            } catch (cause: ApiException) {
                // This catches an ApiException raised while reading the body in either branch,
                // including the one rethrown above, and reports it as SessionExpired.
                Logger3.error(null) { "API error: ${cause.message}" }
                Failure(SessionExpired)
            }
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: ApiException) {
            Logger3.error(null) { "API error: ${cause.message}" }
            // An ApiException raised by execute itself also maps to SessionExpired.
            Failure(SessionExpired)
        } catch (cause: ContentConvertException) {
            Logger3.error(cause) { "Response decoding failed" }
            Failure(ExceptionError(cause))
        } catch (cause: IOException) {
            Logger3.error(cause) { "HTTP request failed" }
            // The IOException is kept as the cause inside ExceptionError, while failures outside
            // the listed types become NetworkError with no cause.
            Failure(ExceptionError(cause))
        } catch (cause: Throwable) {
            Logger3.error(cause) { "Unexpected request failure" }
            Failure(NetworkError)
        }

    suspend fun currentUser(): Result<MeResult> {
        // The generation is read before the request, so the later matchesVersion and
        // persistIfVersion calls compare against the cache state from before the network round
        // trip.
        val userGeneration = userCache.currentState()

        // Status and envelope mapping follow logout, except that a "00000" envelope with null data
        // fails with ExceptionError(null) because a MeDto is required.
        val result: Result<MeDto> = try {
            val response = sessionClient
                .prepareGet("/client/auth/me")
                .execute()

            try {
                when {
                    response.status == HttpStatusCode.Unauthorized -> Failure(SessionExpired)
                    response.status.isSuccess() -> {
                        val body: ApiEnvelope<MeDto> = response.body()
                        when {
                            body.code in ErrorCodes.sessionExpired -> Failure(SessionExpired)
                            body.code != "00000" -> Failure(BusinessError(body.code, body.msg ?: ""))
                            else -> {
                                val data = body.data
                                if (data != null) Success(data) else Failure(ExceptionError(null))
                            }
                        }
                    }
                    // Error statuses may carry a body that is not an envelope.
                    else -> try {
                        val body: ApiEnvelope<MeDto> = response.body()
                        when {
                            body.code in ErrorCodes.sessionExpired -> Failure(SessionExpired)
                            body.code != "00000" -> Failure(BusinessError(body.code, body.msg ?: ""))
                            else -> {
                                val data = body.data
                                if (data != null) Success(data) else Failure(ExceptionError(null))
                            }
                        }
                    } catch (cause: CancellationException) {
                        throw cause
                    } catch (cause: ApiException) {
                        throw cause
                    } catch (cause: Throwable) {
                        Logger3.error(cause) { "Unreadable response body, status ${response.status}" }
                        Failure(NetworkError)
                    }
                }
            } catch (cause: ApiException) {
                Logger3.error(null) { "API error: ${cause.message}" }
                Failure(SessionExpired)
            }
        } catch (cause: CancellationException) {
            // Unlike logout, there is no outer ApiException handler here, so an ApiException
            // thrown by execute reaches whichever handler below matches its type.
            throw cause
        } catch (cause: ContentConvertException) {
            Logger3.error(cause) { "Response decoding failed" }
            Failure(ExceptionError(cause))
        } catch (cause: IOException) {
            Logger3.error(cause) { "HTTP request failed" }
            Failure(ExceptionError(cause))
        } catch (cause: Throwable) {
            // Any other error is logged and reported as NetworkError.
            Logger3.error(cause) { "Unexpected request failure" }
            Failure(NetworkError)
        }

        // A Failure returns before the cache is read or written.
        val dto = when (result) {
            is Success -> result.value
            is Failure -> return result
        }

        val cachedSnapshot = userCache.getSnapshot()
        // matchesVersion gets the generation captured before the request, not a freshly read one.
        val generationMatches = userCache.matchesVersion(userGeneration.generation)
        // The cached snapshot only counts while the session generation is unchanged.
        val snapshot = if (generationMatches) cachedSnapshot else null
        val cachedPoiStatus = snapshot?.poiStatus
        // Merge example: a cached poiStatus of "APPROVED" with a server value of "REJECTED" keeps
        // "APPROVED". A cached "PENDING" with a server null keeps "PENDING". After a generation
        // mismatch the cached side is null, so the server value is used. hasPayPassword is true if
        // either side is true, with missing values counting as false.
        val merged = SessionSnapshot(
            uid = dto.uid,
            email = dto.email,
            hasPayPassword = (snapshot?.hasPayPassword ?: false) || (dto.hasPayPassword ?: false),
            language = dto.language ?: "",
            region = dto.region,
            // An approved cached status wins over the server value.
            poiStatus = if (cachedPoiStatus != "APPROVED" && dto.poiStatus != null) dto.poiStatus else cachedPoiStatus,
            poaStatus = dto.poaStatus,
            pofStatus = dto.pofStatus,
        )

        // accountActive is true only when status equals 1; otherwise the merged snapshot is
        // returned but not persisted.
        val isOn = dto.status == 1
        // persistIfVersion receives the pre-request generation, which ties the write to the same
        // cache state the merge was checked against.
        if (isOn) { userCache.persistIfVersion(merged, userGeneration.generation) }
        return Success(MeResult(merged, accountActive = isOn))
    }
}
