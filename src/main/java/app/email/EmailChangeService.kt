/*
 * Drives an email-change flow against the HTTP API and keeps a lease in SessionStore in step with
 * it. sendOldEmailCode clears the store and requests a code for the current address.
 * verifyOldEmailCode takes a lease, turns that code into a CHANGE_EMAIL_OLD challenge and saves
 * it. sendNewEmailCode sends the saved challenge's fpReqId with the new address and then advances
 * the lease, and submitNewEmail turns the new code into a CHANGE_EMAIL_NEW challenge and posts the
 * change. Every POST maps a 401 or a code in cancelCodes to CancelledReason and any other code but
 * "00000" to BusinessError.
 */
package app.email

import io.ktor.serialization.ContentConvertException as CancelledException
import app.domain.EmailValidator
import java.io.IOException as HttpException
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes.authFailureCodes as cancelCodes
import app.network.result.BusinessError
import app.network.result.SessionExpired as CancelledReason
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.network.result.NetworkError as UnknownError
import app.security.dto.ChangeEmailRequestDto
import app.security.dto.EmailCodeSentDto as EmailPayload
import app.security.dto.EmptyRequestDto as OldCodeRequest
import app.security.dto.SendNewEmailCodeRequestDto
import app.security.requestChallenge
import app.session.CardSessionState
import app.session.LeaseValue
import app.state.SessionStore
import app.auth4.SendCodeMeta as EmailChallenge
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import logging.Logger3
import java.util.concurrent.CancellationException

/**
 * Holds no state besides its two constructor fields; the lease lives in leaseStore, so concurrent
 * calls on one instance, or on instances sharing a store, act on the same lease.
 */
class EmailChangeService(
    private val apiClient: HttpClient,
    private val leaseStore: SessionStore,
) : EmailValidator {

    /**
     * Returns requestChallenge's Failure before any change request is made. A success envelope
     * whose data is null still yields Success(Unit), since the payload type is Unit. This method
     * never reads or changes leaseStore.
     */
    override suspend fun submitNewEmail(newEmail: String, code: String): Result<Unit> {
        val challenge = when (
            val challengeResult = requestChallenge(
                apiClient = apiClient,
                scene = "CHANGE_EMAIL_NEW",
                email = newEmail,
                code = code,
            )
        ) {
            is Failure -> return challengeResult
            is Success -> challengeResult.value
        }
        val body: Any = ChangeEmailRequestDto(newEmail, challenge)
        return try {
            // The post call and all response handling sit inside this try, so failures from
            // sending and from reading the body both reach the handlers below unless caught on the
            // way.
            val response = apiClient.post {
                method = HttpMethod.Post
                url("/client/email/change")
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            try {
                // A 401 is decided from the status alone, before the body is read, and this return
                // leaves the whole method, not just the try.
                if (response.status == HttpStatusCode.Unauthorized) return Failure(CancelledReason)
                // A body that fails to deserialize is not caught in this branch: the
                // ContentConvertException, imported as CancelledException, reaches the outer
                // handler and becomes ExceptionError(e), while the same failure on a non-2xx
                // status becomes UnknownError.
                if (response.status.isSuccess()) {
                    val envelope = response.body<ApiEnvelope<Unit>>()
                    val code = envelope.code
                    val data = envelope.data
                    when {
                        cancelCodes.contains(code) -> Failure(CancelledReason)
                        // Order matters: cancelCodes is checked first, so a code in that set
                        // becomes CancelledReason even though it is also not "00000". Example:
                        // code "A1062", if absent from cancelCodes, gives BusinessError("A1062",
                        // msg), with msg "" when the envelope's msg is null.
                        code != "00000" -> Failure(BusinessError(code, envelope.msg ?: ""))
                        // Because data is typed as Unit, both remaining branches give
                        // Success(Unit).
                        data != null -> Success(data)
                        else -> Success(Unit)
                    }
                } else {
                    // A non-2xx status still has its envelope read, so a server code in the body
                    // is reported as the same BusinessError or CancelledReason as on a 2xx.
                    try {
                        val envelope = response.body<ApiEnvelope<Unit>>()
                        val code = envelope.code
                        val data = envelope.data
                        when {
                            cancelCodes.contains(code) -> Failure(CancelledReason)
                            code != "00000" -> Failure(BusinessError(code, envelope.msg ?: ""))
                            data != null -> Success(data)
                            else -> Success(Unit)
                        }
                    } catch (e: CancellationException) {
                        // Rethrown instead of falling into the Throwable handler below, so
                        // cancellation reaches the caller.
                        throw e
                    } catch (e: ApiException) {
                        // Rethrown so the surrounding ApiException handler logs it and returns
                        // CancelledReason instead of UnknownError.
                        throw e
                    } catch (e: Throwable) {
                        // Any other failure while reading an error body, such as unparseable JSON,
                        // is logged with the status and reported as UnknownError.
                        Logger3.error(e) { "Unexpected response: ${response.status}" }
                        Failure(UnknownError)
                    }
                }
            } catch (e: ApiException) {
                // Catches an ApiException raised while reading either kind of response, so it
                // never reaches the request-level ApiException handler.
                Logger3.error(null) { "Failed to read API response: ${e.message}" }
                Failure(CancelledReason)
            }
        } catch (e: CancellationException) {
            // Rethrown rather than turned into a Failure so the calling coroutine is cancelled as
            // usual; this catch must stay ahead of the Throwable one.
            throw e
        } catch (e: ApiException) {
            // Reached only when the post call itself throws ApiException, which becomes
            // CancelledReason.
            Logger3.error(null) { "API error: ${e.message}" }
            Failure(CancelledReason)
        } catch (e: CancelledException) {
            Logger3.error(e) { "Request cancelled" }
            Failure(ExceptionError(e))
        } catch (e: HttpException) {
            // HttpException here is an alias of java.io.IOException, so I/O failures land here and
            // keep their cause inside ExceptionError.
            Logger3.error(e) { "HTTP request failed" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "Unexpected error" }
            // Kept last so the more specific mappings above take effect first.
            Failure(UnknownError)
        }
    }

    /**
     * Precondition: a CHANGE_EMAIL_OLD entry saved by verifyOldEmailCode or an active lease must
     * exist, otherwise BusinessError "A1060" is returned without any request. A server success
     * only becomes Success if the lease still matches once the response has arrived.
     */
    override suspend fun sendNewEmailCode(newEmail: String): Result<EmailChallenge> {
        val oldChallenge = leaseStore.find("CHANGE_EMAIL_OLD")
        // session is the saved challenge's id when one exists, else the current lease id wrapped
        // in CardSessionState if that lease is active; an inactive lease with no saved challenge
        // ends the call here.
        val session = oldChallenge?.id ?: leaseStore.leaseRef.value.takeIf { it.active }
            ?.let { CardSessionState(it.id) } ?: return Failure(
            BusinessError("A1060", ""),
        )
        // Decides both how the lease is checked after success and which business errors release
        // the session.
        val hasOldChallenge = oldChallenge != null
        // Without a saved challenge the request carries a null oldChallenge.
        val body: Any = SendNewEmailCodeRequestDto(
            newEmail = newEmail,
            oldChallenge = oldChallenge?.fpReqId,
        )
        val result: Result<EmailPayload> = try {
            val response = apiClient.post {
                method = HttpMethod.Post
                url("/client/email/send-new-code")
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            try {
                if (response.status == HttpStatusCode.Unauthorized) {
                    Failure(CancelledReason)
                } else if (response.status.isSuccess()) {
                    val envelope = response.body<ApiEnvelope<EmailPayload>>()
                    val code = envelope.code
                    val data = envelope.data
                    when {
                        cancelCodes.contains(code) -> Failure(CancelledReason)
                        code != "00000" -> Failure(BusinessError(code, envelope.msg ?: ""))
                        // A success code with no payload is a failure here, because the caller
                        // needs resendAfterSeconds and expireInSeconds from it.
                        data != null -> Success(data)
                        else -> Failure(ExceptionError(null))
                    }
                } else {
                    try {
                        val envelope = response.body<ApiEnvelope<EmailPayload>>()
                        val code = envelope.code
                        val data = envelope.data
                        when {
                            cancelCodes.contains(code) -> Failure(CancelledReason)
                            code != "00000" -> Failure(BusinessError(code, envelope.msg ?: ""))
                            data != null -> Success(data)
                            else -> Failure(ExceptionError(null))
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: ApiException) {
                        throw e
                    } catch (e: Throwable) {
                        Logger3.error(e) { "Unexpected response: ${response.status}" }
                        Failure(UnknownError)
                    }
                }
            } catch (e: ApiException) {
                Logger3.error(null) { "Failed to read API response: ${e.message}" }
                Failure(CancelledReason)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            // As in the other two calls, a request-level ApiException becomes CancelledReason;
            // only its log line differs.
            Logger3.error(null) { "API request failed: ${e.message}" }
            Failure(CancelledReason)
        } catch (e: CancelledException) {
            Logger3.error(e) { "Request cancelled" }
            Failure(ExceptionError(e))
        } catch (e: HttpException) {
            Logger3.error(e) { "HTTP request failed" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "Unexpected error" }
            Failure(UnknownError)
        }

        // The lease is checked only after the HTTP call finishes, so a concurrent call that
        // changed it meanwhile turns a server success into A1060.
        when (result) {
            is Success -> {
                val advanced =
                    if (hasOldChallenge) {
                        // Atomically move the lease forward; fails if it was replaced or released meanwhile.
                        var next: CardSessionState? = null
                        // Loops again only when compareAndSet loses a race, and stops once the
                        // lease id differs from session.id or has no owner. Example: lease id 7
                        // with an owner and session id 7 moves to id 8 with owner null and active
                        // true; a second call with the same saved challenge then compares 8 with 7
                        // and fails.
                        while (true) {
                            val current = leaseStore.leaseRef.value
                            if (current.id != session.id || current.owner == null) {
                                next = null
                                break
                            }
                            // The new value drops the owner, so the owner check above also stops
                            // the same lease from being advanced twice.
                            val nextId = current.id + 1
                            if (
                                leaseStore.leaseRef.compareAndSet(
                                    current,
                                    LeaseValue(nextId, null, active = true),
                                )
                            ) {
                                next = CardSessionState(nextId)
                                break
                            }
                        }
                        // next itself is discarded; only whether the advance happened matters.
                        next != null
                    } else {
                        // Without a saved challenge nothing is advanced; the call succeeds only if
                        // the lease read at the start is still current and active.
                        val current = leaseStore.leaseRef.value
                        current.id == session.id && current.active
                    }
                // Only the two timing fields of the server payload are passed on.
                return if (advanced) {
                    Success(
                        EmailChallenge(
                            result.value.resendAfterSeconds,
                            result.value.expireInSeconds,
                        ),
                    )
                } else {
                    // The same code as the precondition failure, so callers cannot tell a lease
                    // lost before the request from one lost after it.
                    Failure(
                        BusinessError(
                            "A1060",
                            "",
                        ),
                    )
                }
            }

            is Failure -> {
                // Only BusinessError carries a code; CancelledReason, ExceptionError and
                // UnknownError give null and leave the store unchanged.
                val errorCode = (result.error as? BusinessError)?.code
                // With a saved challenge any business error removes the session; without one only
                // codes in retryErrorCodes do. Example: BusinessError "A1062" without a saved
                // challenge removes it, while "B0001" keeps it.
                if (hasOldChallenge && errorCode != null) {
                    leaseStore.remove(session)
                } else if (errorCode != null && errorCode in retryErrorCodes) {
                    leaseStore.remove(session)
                }
                return result
            }
        }
    }

    /**
     * Restarts the flow: the store is cleared before the request, so an earlier lease or saved
     * challenge is gone even when this call then fails.
     */
    override suspend fun sendOldEmailCode(): Result<EmailChallenge> {
        leaseStore.clear()
        val body: Any = OldCodeRequest()
        val result: Result<EmailPayload> = try {
            val response = apiClient.post {
                method = HttpMethod.Post
                url("/client/email/send-old-code")
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            try {
                if (response.status == HttpStatusCode.Unauthorized) {
                    Failure(CancelledReason)
                } else if (response.status.isSuccess()) {
                    val envelope = response.body<ApiEnvelope<EmailPayload>>()
                    val code = envelope.code
                    val data = envelope.data
                    when {
                        cancelCodes.contains(code) -> Failure(CancelledReason)
                        code != "00000" -> Failure(BusinessError(code, envelope.msg ?: ""))
                        data != null -> Success(data)
                        else -> Failure(ExceptionError(null))
                    }
                } else {
                    try {
                        val envelope = response.body<ApiEnvelope<EmailPayload>>()
                        val code = envelope.code
                        val data = envelope.data
                        when {
                            cancelCodes.contains(code) -> Failure(CancelledReason)
                            code != "00000" -> Failure(BusinessError(code, envelope.msg ?: ""))
                            data != null -> Success(data)
                            else -> Failure(ExceptionError(null))
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: ApiException) {
                        throw e
                    } catch (e: Throwable) {
                        Logger3.error(e) { "Unexpected response: ${response.status}" }
                        Failure(UnknownError)
                    }
                }
            } catch (e: ApiException) {
                Logger3.error(null) { "Failed to read API response: ${e.message}" }
                Failure(CancelledReason)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger3.error(null) { "API error: ${e.message}" }
            Failure(CancelledReason)
        } catch (e: CancelledException) {
            Logger3.error(e) { "Request cancelled" }
            Failure(ExceptionError(e))
        } catch (e: HttpException) {
            Logger3.error(e) { "HTTP request failed" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "Unexpected error" }
            Failure(UnknownError)
        }
        // The payload is narrowed to EmailChallenge; failures pass through unchanged.
        return when (result) {
            is Success -> Success(
                EmailChallenge(
                    result.value.resendAfterSeconds,
                    result.value.expireInSeconds,
                ),
            )

            is Failure -> result
        }
    }

    /**
     * Expects the code sent by sendOldEmailCode; on success the challenge is saved under
     * CHANGE_EMAIL_OLD, where sendNewEmailCode looks it up.
     */
    override suspend fun verifyOldEmailCode(code: String): Result<Unit> {
        // The lease is taken before the challenge request, so saveSession can reject the challenge
        // if the lease was replaced while the request was running.
        val session = leaseStore.createSession()
        // The old-address scene passes no email, unlike the CHANGE_EMAIL_NEW request in
        // submitNewEmail.
        val challenge = when (
            val challengeResult = requestChallenge(
                apiClient = apiClient,
                scene = "CHANGE_EMAIL_OLD",
                email = null,
                code = code,
            )
        ) {
            is Failure -> return challengeResult
            is Success -> challengeResult.value
        }
        // A false result from saveSession is reported as A1060, the same code the other methods
        // use when the lease no longer matches.
        return if (leaseStore.saveSession(session, "CHANGE_EMAIL_OLD", challenge)) {
            Success(Unit)
        } else {
            Failure(
                BusinessError(
                    "A1060",
                    "",
                ),
            )
        }
    }

    companion object {
        /**
         * Codes after which sendNewEmailCode removes the session even without a saved challenge;
         * A1060 is also the code this class returns itself for a lost lease.
         */
        val retryErrorCodes = setOf(
            "A1060",
            "A1062",
        )
    }
}
