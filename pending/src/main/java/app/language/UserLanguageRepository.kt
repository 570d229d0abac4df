package app.language

import app.codec.CancelledException
import app.http.HttpException
import app.locale.Language
import app.network.AUTH_INVALID_CODES
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.result.BusinessError
import app.network.result.CancelledReason
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.network.result.UnknownError
import app.repository.mapApi
import app.repository.mapUnexpected
import app.request.LanguageBody
import logging.Logger
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf

class UserLanguageRepository(
    private val api: G7.d_2
) {
    suspend fun setUserLanguage(language: Language): Result<Unit> {
        val req = LanguageBody(language.tag)
        try {
            val builder = R7.c_2()
            builder.d(W7.u_2.c)
            R7.e.a(builder, "/client/user/language")
            io.sentry.config.a_2.r(builder, W7.c_2.a)
            builder.b(req)
            // The type is optional: it stays null when it cannot be resolved
            val bodyType = try {
                typeOf<Any>()
            } catch (e: Throwable) {
                null
            }
            builder.c(h8.a_2(Any::class, bodyType))
            builder.d(W7.u_2.c)
            val response = R1.e(builder, api).K()

            try {
                // A response with this status is reported as cancelled without reading its body.
                if (response.g() == W7.x_2.o) {
                    return Failure(CancelledReason)
                }
                if (x9.d_2.g0(response.g())) {
                    val call = response.b()
                    val envelopeType = try {
                        typeOf<ApiEnvelope<Unit>>()
                    } catch (e: Throwable) {
                        null
                    }
                    val env = call.a(h8.a_2(ApiEnvelope::class, envelopeType)) as ApiEnvelope<Unit>
                    val code = env.code
                    // Auth-invalid codes are checked first, so they never surface as
                    // BusinessError.
                    if (AUTH_INVALID_CODES.contains(code)) {
                        return Failure(CancelledReason)
                    }
                    // Only "00000" counts as success; a missing message becomes an empty one.
                    if (code != "00000") {
                        return Failure(BusinessError(code, env.msg ?: ""))
                    }
                    // A null data field still yields Success(Unit).
                    return Success(env.data ?: Unit)
                }

                // Unsuccessful status: the body may still carry an envelope
                try {
                    val call = response.b()
                    val envelopeType = try {
                        typeOf<ApiEnvelope<Unit>>()
                    } catch (e: Throwable) {
                        null
                    }
                    val env = call.a(h8.a_2(ApiEnvelope::class, envelopeType)) as ApiEnvelope<Unit>
                    val code = env.code
                    if (AUTH_INVALID_CODES.contains(code)) {
                        return Failure(CancelledReason)
                    }
                    if (code != "00000") {
                        return Failure(BusinessError(code, env.msg ?: ""))
                    }
                    return Success(env.data ?: Unit)
                } catch (e: CancellationException) {
                    // Coroutine cancellation must keep propagating, so it is rethrown instead of
                    // being reported as an unreadable body.
                    throw e
                } catch (e: ApiException) {
                    // Rethrown so the outer handler turns it into a cancellation failure.
                    throw e
                } catch (e: Throwable) {
                    Logger.error(e) { "Failed to read error response: $response" }
                    return Failure(UnknownError)
                }
            } catch (e: ApiException) {
                Logger.error(null) { "API error: ${e.message}" }
                return Failure(CancelledReason)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            return mapApi(e, Logger, null, CancelledReason)
        } catch (e: CancelledException) {
            Logger.error(e) { "Request cancelled" }
            return Failure(ExceptionError(e))
        } catch (e: HttpException) {
            Logger.error(e) { "HTTP error" }
            return Failure(ExceptionError(e))
        } catch (e: Throwable) {
            return mapUnexpected(Logger, e, { "Unexpected error" }, UnknownError)
        }
    }
}
