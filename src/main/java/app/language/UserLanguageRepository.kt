/*
 * Sends the user's language tag to the server as a JSON POST and turns every outcome into a Result
 * rather than a thrown error. The request is built by hand with HttpRequestBuilder and run through
 * HttpStatement on the injected client. The reply is read as an ApiEnvelope whatever its status,
 * and the envelope's code chooses between SessionExpired, BusinessError and Success. Coroutine
 * cancellation is rethrown; other exceptions become Failure values.
 */
package app.language

import io.ktor.serialization.ContentConvertException
import java.io.IOException
import app.locale.Language
import app.network.ErrorCodes
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.result.BusinessError
import app.network.result.SessionExpired
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.network.result.NetworkError
import app.request.LanguageBody
import logging.Logger3 as Logger
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI

/**
 * Holds no state besides the client, so each call builds and runs its own request.
 */
class UserLanguageRepository(
    private val api: HttpClient
) {
    /**
     * The opt-in covers the direct assignment to builder.body below.
     */
    @OptIn(InternalAPI::class)
    suspend fun setUserLanguage(language: Language): Result<Unit> {
        // Only the language's tag is sent.
        val req = LanguageBody(language.tag)
        try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.url("/client/user/language")
            builder.contentType(ContentType.Application.Json)
            builder.body = req
            // The type is optional: it stays null when it cannot be resolved
            val bodyType = try {
                typeOf<LanguageBody>()
            } catch (e: Throwable) {
                null
            }
            // Passing the class together with the possibly null Kotlin type tells the serializer
            // which type to encode the body as.
            builder.bodyType = TypeInfo(LanguageBody::class, bodyType)
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, api).execute()

            try {
                // Checked before any body is read, so a 401 reply always maps to SessionExpired,
                // never to BusinessError.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return Failure(SessionExpired)
                }
                if (response.status.isSuccess()) {
                    val call = response.call
                    val envelopeType = try {
                        typeOf<ApiEnvelope<Unit>>()
                    } catch (e: Throwable) {
                        null
                    }
                    val env = call.body(TypeInfo(ApiEnvelope::class, envelopeType)) as ApiEnvelope<Unit>
                    val code = env.code
                    // Auth-failure codes are checked before the success code, so they win even on
                    // a 2xx status.
                    if (ErrorCodes.authFailureCodes.contains(code)) {
                        return Failure(SessionExpired)
                    }
                    // Only "00000" counts as success; for example, code "12345" with a null msg
                    // becomes BusinessError("12345", "").
                    if (code != "00000") {
                        return Failure(BusinessError(code, env.msg ?: ""))
                    }
                    // A missing data field still yields Success(Unit).
                    return Success(env.data ?: Unit)
                }

                // Unsuccessful status: the body may still carry an envelope
                try {
                    // Uses the same decoding as the success branch, so a non-2xx reply whose
                    // envelope holds "00000" still returns Success.
                    val call = response.call
                    val envelopeType = try {
                        typeOf<ApiEnvelope<Unit>>()
                    } catch (e: Throwable) {
                        null
                    }
                    val env = call.body(TypeInfo(ApiEnvelope::class, envelopeType)) as ApiEnvelope<Unit>
                    val code = env.code
                    if (ErrorCodes.authFailureCodes.contains(code)) {
                        return Failure(SessionExpired)
                    }
                    if (code != "00000") {
                        return Failure(BusinessError(code, env.msg ?: ""))
                    }
                    return Success(env.data ?: Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ApiException) {
                    throw e
                } catch (e: Throwable) {
                    Logger.error(e) { "Failed to read error response: $response" }
                    return Failure(NetworkError)
                }
            } catch (e: ApiException) {
                Logger.error(null) { "API error: ${e.message}" }
                return Failure(SessionExpired)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger.error(null) { "API error: ${e.message}" }
            return Failure(SessionExpired)
        } catch (e: ContentConvertException) {
            Logger.error(e) { "Request cancelled" }
            return Failure(ExceptionError(e))
        } catch (e: IOException) {
            Logger.error(e) { "HTTP error" }
            return Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger.error(e) { "Unexpected error" }
            return Failure(NetworkError)
        }
    }
}
