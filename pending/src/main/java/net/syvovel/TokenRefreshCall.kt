package net.syvovel

import app.auth5.AccountRepository
import app.auth5.TokenListener
import app.auth5.TokenStatus
import app.builder.RequestBuilder
import app.call.ApiCall
import app.config3.AuthConfig
import app.config3.TokenConfig
import app.config3.TokenStoreConfig
import app.httpclient.RequestInterceptor
import app.locale.LocaleManager2
import app.modifier.ModifierUtils
import app.network.NetworkLogRecorder
import app.request.ApiState
import app.session.ApiService
import app.session.SessionLease
import app.session2.Navigator

/**
 * Signs each request with the current session lease and reports the auth reason from the response.
 */
internal class TokenRefreshCall(
    val tokenConfig: TokenConfig,
    val authConfig: AuthConfig,
    val tokenStore: TokenStoreConfig,
    val tokenRefresher: ApiService,
    val clock: NetworkLogRecorder,
    val eventReporter: TokenListener,
    val reporter: AccountRepository

) {
    suspend operator fun invoke(sender: RequestInterceptor, request: RequestBuilder): ApiCall {
        // 注入语言请求头
        request.headers.set("Accept-Language", LocaleManager2.getLocale().languageTag())

        ModifierUtils.prepareRequest(request, tokenConfig, authConfig, tokenStore)
        val lease: SessionLease = tokenRefresher.refresh()
        val key = TokenGenerationKey

        // Replaced, not added to, so the attribute holds only this lease's generation.
        request.attributes.remove(key)
        request.attributes.put(key, lease.generation)
        val accessToken = lease.accessToken
        val refreshToken = lease.refreshToken
        // The header name is the refresh token and its value the access token; a null becomes an
        // empty string.
        if (lease.isAuthenticated()) request.headers.set(refreshToken ?: "", accessToken ?: "")
        val call = sender.intercept(request)
        val header3 = call.response().headers.getFirstValue("X-Auth-Reason")
        // A failed response without a reason header is returned as it is; a successful one goes on
        // and is reported below.
        if (call.response().status != ApiState.Ok && header3 == null) {
            return call
        }
        if (header3 == "TOKEN_TIMEOUT") {
            (eventReporter as Navigator).onTokenEvent(TokenStatus.TokenTimeout, lease.generation)
            // A timed-out token is not renewed here, so the retry below does not run
            val renewed = false
            if (!renewed) {
                return call
            }
            val latest: SessionLease = tokenRefresher.refresh()
            if (latest.generation != lease.generation || !latest.isAuthenticated()) {
                return call
            }
            if (refreshToken != null) {
                @Suppress("UNCHECKED_CAST")
                (request.headers.values as MutableMap<String, *>).remove(refreshToken)
            }
            request.headers.set(latest.refreshToken ?: "", latest.accessToken ?: "")
            return sender.intercept(request)
        }
        // Maps the reason header to a status; absent or unrecognised reasons become Unknown.
        val status = when (header3) {
            "TOKEN_TIMEOUT" -> TokenStatus.TokenTimeout
            "INVALID_TOKEN" -> TokenStatus.InvalidToken
            "TOKEN_FREEZE" -> TokenStatus.TokenFreeze
            "KICK_OUT" -> TokenStatus.KickOut
            "NOT_TOKEN" -> TokenStatus.NotToken
            "BE_REPLACED" -> TokenStatus.BeReplaced
            "NO_PREFIX" -> TokenStatus.NoPrefix
            else -> TokenStatus.Unknown
        }
        (reporter as Navigator).onTokenEvent(status, lease.generation)
        // The original call is returned unchanged; no retry follows these statuses.
        return call
    }

}
