/*
 * Loads the about entries from "/client/app/about", picks the one whose platform matches
 * AppDefaults.platform and keeps it as an AboutInfo. Both public calls take the same mutex, so
 * only one fetch runs at a time and a waiting loadSession sees whatever the previous call cached.
 * HTTP status, envelope code and thrown exceptions are each turned into a Result.Failure variant.
 * Cancellation is rethrown rather than wrapped.
 */
package app.language

import app.about.AboutEntry
import kotlinx.serialization.SerializationException
import app.config3.AppDefaults
import io.ktor.serialization.ContentConvertException
import logging.Logger3
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.NetworkError
import app.network.result.Result
import app.network.result.Unauthorized
import app.cache.AboutInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Loads the about info for the current platform and caches it. */
class AboutRepository(
    private val apiClient: HttpClient,
) {
    /**
     * Written only after a matching entry is found, so a failed fetch leaves the previous value
     * and the next loadSession tries again.
     */
    private var cachedInfo: AboutInfo? = null
    private val platform = AppDefaults.platform
    private val mutex = Mutex()

    /**
     * The cache check and the fetch run under one lock, so two concurrent first calls cause one
     * request, not two.
     */
    suspend fun loadSession(): Result<AboutInfo> = mutex.withLock {
        cachedInfo?.let { return@withLock Result.Success(it) }
        fetchAbout()
    }

    /**
     * Skips the cache but still replaces it on success; on failure the old cached value stays.
     */
    suspend fun refresh(): Result<AboutInfo> = mutex.withLock { fetchAbout() }

    private suspend fun fetchAbout(): Result<AboutInfo> {
        val result: Result<List<AboutEntry>> = try {
            val response = apiClient.get("/client/app/about")
            try {
                when {
                    // A 401 is mapped before any body is read, so its body is never decoded.
                    response.status == HttpStatusCode.Unauthorized -> Result.Failure(Unauthorized)

                    response.status.isSuccess() -> response.toResult<List<AboutEntry>>()

                    else -> try {
                        response.toResult<List<AboutEntry>>()
                    } catch (e: CancellationException) {
                        // Rethrown so coroutine cancellation is not reported as a network failure.
                        throw e
                    } catch (e: ApiException) {
                        throw e
                    } catch (e: Throwable) {
                        Logger3.error(e) { "Unexpected about response: ${response.status}" }
                        Result.Failure(NetworkError)
                    }
                }
            } catch (e: ApiException) {
                // An ApiException from either branch above ends up here and is reported as
                // Unauthorized.
                Logger3.error(null) { "About request rejected: ${e.message}" }
                Result.Failure(Unauthorized)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger3.error(null) { "About request rejected: ${e.message}" }
            Result.Failure(Unauthorized)
        } catch (e: ContentConvertException) {
            Logger3.error(e) { "Failed to convert about response" }
            Result.Failure(ExceptionError(e))
        } catch (e: SerializationException) {
            Logger3.error(e) { "Failed to decode about response" }
            Result.Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "Failed to load about info" }
            Result.Failure(NetworkError)
        }

        return when (result) {
            is Result.Failure -> result

            is Result.Success -> {
                // Matching ignores case, so a platform named "ANDROID" selects an entry whose
                // platform is "android".
                val entry = result.value.firstOrNull { it.platform.equals(platform.name, ignoreCase = true) }
                if (entry == null) {
                    Logger3.error(null) { "No about entry for $platform in ${result.value}" }
                    // An empty list and a list with no matching platform both give this fixed
                    // business code with an empty message.
                    Result.Failure(BusinessError("S0001", ""))
                } else {
                    val info = AboutInfo(
                        entry.version,
                        entry.minSupportedVersion,
                        entry.updateUrl,
                        entry.termsUrl,
                        entry.privacyUrl,
                        entry.aboutUrl,
                        entry.cardApplyAgreementUrl,
                    )
                    cachedInfo = info
                    Result.Success(info)
                }
            }
        }
    }

    /**
     * Code "00000" with data gives Success, and with null data gives ExceptionError(null). Any
     * auth-failure code gives Unauthorized, and any other code gives BusinessError with msg or an
     * empty string.
     */
    private suspend inline fun <reified T> HttpResponse.toResult(): Result<T> {
        val envelope = body<ApiEnvelope<T>>()
        return when (envelope.code) {
            in ErrorCodes.authFailureCodes -> Result.Failure(Unauthorized)
            "00000" -> envelope.data?.let { Result.Success(it) }
                ?: Result.Failure(ExceptionError(null))

            else -> Result.Failure(BusinessError(envelope.code, envelope.msg ?: ""))
        }
    }
}
