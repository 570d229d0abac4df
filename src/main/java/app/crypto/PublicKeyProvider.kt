/*
 * Fetches an RSA public key over HTTP and caches it until a lifetime given by the server runs out.
 * One mutex guards the cache, so concurrent callers wait for a single request instead of each
 * fetching. fetchPublicKey returns the cached key while it is still valid. Otherwise it maps the
 * response to a Result, then either stores the new key or throws PublicKeyException. invalidate
 * clears the cache so the next call fetches again, and fetchPublicKeySafely wraps fetchPublicKey
 * so its failures are only logged.
 */
package app.crypto

import kotlinx.serialization.SerializationException
import app.network.ApiEnvelope
import app.network.ErrorCodes
import io.ktor.client.plugins.ResponseException
import app.network.SessionExpiredException
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.NetworkError
import app.network.result.Result
import app.network.result.SessionExpired
import app.network.result.Success
import app.time.SystemClock2
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger3

/** RSA 公钥获取器：缓存到过期时间。 */
class PublicKeyProvider(
    private val api: HttpClient,
    private val clock: SystemClock2,
) {
    private val mutex = Mutex()
    private var cachedKey: RsaPublicKey? = null
    /**
     * Epoch milliseconds; together with a null cachedKey, 0 means nothing is cached.
     */
    private var expiresAt: Long = 0L

    suspend fun fetchPublicKey(): RsaPublicKey = mutex.withLock {
        val cached = cachedKey
        // The comparison is strict, so at exactly expiresAt the key is fetched again.
        if (cached != null && clock.currentEpochMillis() < expiresAt) return cached

        val r: Result<PublicKeyDto> = try {
            val response = api.get("/client/crypto/public-key")
            try {
                // A 401 becomes SessionExpired without reading the body.
                if (response.status == HttpStatusCode.Unauthorized) {
                    Failure(SessionExpired)
                } else if (!response.status.isSuccess()) {
                    // 非 2xx 响应：信封解析失败时按网络错误处理
                    try {
                        val envelope = response.body<ApiEnvelope<PublicKeyDto>>()
                        val code = envelope.code
                        // Session-expiry codes are checked first, and any other code except
                        // "00000" is a business error; "00000" with null data still fails.
                        if (ErrorCodes.sessionExpired.contains(code)) {
                            Failure(SessionExpired)
                        } else if (code != "00000") {
                            Failure(BusinessError(code, envelope.msg ?: ""))
                        } else {
                            val data = envelope.data
                            if (data != null) Success(data) else Failure(ExceptionError(null))
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: SessionExpiredException) {
                        // Rethrown so the catch around this block maps it to SessionExpired rather
                        // than NetworkError.
                        throw e
                    } catch (e: Throwable) {
                        // On non-2xx responses any other parse error counts as a network error,
                        // while on 2xx a SerializationException becomes ExceptionError.
                        Logger3.log(e) { "公钥响应解析失败：${response.status}" }
                        Failure(NetworkError)
                    }
                } else {
                    val envelope = response.body<ApiEnvelope<PublicKeyDto>>()
                    val code = envelope.code
                    if (ErrorCodes.sessionExpired.contains(code)) {
                        Failure(SessionExpired)
                    } else if (code != "00000") {
                        Failure(BusinessError(code, envelope.msg ?: ""))
                    } else {
                        val data = envelope.data
                        if (data != null) Success(data) else Failure(ExceptionError(null))
                    }
                }
            } catch (e: SessionExpiredException) {
                Logger3.log(null) { "会话已失效：${e.message}" }
                Failure(SessionExpired)
            }
        } catch (e: CancellationException) {
            // Cancellation propagates instead of being turned into a Failure.
            throw e
        } catch (e: ResponseException) {
            Logger3.log(e) { "公钥请求失败" }
            Failure(ExceptionError(e))
        } catch (e: SerializationException) {
            Logger3.log(e) { "公钥响应解码失败" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.log(e) { "公钥请求异常" }
            Failure(NetworkError)
        }

        // A failure leaves the old cache fields unchanged, and an expired key is still never
        // returned.
        when (r) {
            is Success -> {
                val key = RsaPublicKey(r.value.keyId, r.value.publicKey)
                cachedKey = key
                // For example, cachedSeconds 300 at time 1_000_000 gives 1_300_000, and
                // cachedSeconds 0 expires the key at once.
                expiresAt = r.value.cachedSeconds * 1000L + clock.currentEpochMillis()
                key
            }
            is Failure -> throw PublicKeyException("公钥获取失败：${r.error}")
        }
    }

    /**
     * Because it takes the mutex, this waits for any fetch in progress before clearing.
     */
    suspend fun invalidate() = mutex.withLock {
        cachedKey = null
        expiresAt = 0L
    }

    /** 预取公钥，失败仅记录日志。 */
    suspend fun fetchPublicKeySafely() {
        // Only PublicKeyException is swallowed; cancellation and other throwables propagate.
        try {
            fetchPublicKey()
        } catch (e: CancellationException) {
            throw e
        } catch (e: PublicKeyException) {
            Logger3.log(e) { "公钥预取失败" }
        }
    }
}
