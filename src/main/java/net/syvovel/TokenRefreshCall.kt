package net.syvovel

import app.auth5.AccountRepository
import app.auth5.TokenListener
import app.auth5.TokenStatus
import app.config3.DevicePrefs
import app.locale.LocaleManager2
import app.modifier.ModifierUtils
import app.network.NetworkLogRecorder
import app.session.ApiService
import app.session.SessionLease
import io.ktor.client.call.HttpClientCall as ApiCall
import io.ktor.client.plugins.Sender as RequestInterceptor
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.http.HttpStatusCode as ApiState

/**
 * Signs each request with the current session lease and reports the auth reason from the response.
 */
internal class TokenRefreshCall(
    val tokenConfig: DevicePrefs,
    val tokenRefresher: ApiService,
    val clock: NetworkLogRecorder,
    val eventReporter: TokenListener,
    val reporter: AccountRepository

) {
    suspend operator fun invoke(sender: RequestInterceptor, request: RequestBuilder): ApiCall {
        // 注入语言请求头
        request.headers.set("Accept-Language", LocaleManager2.getLocale().languageTag())

        ModifierUtils.prepareRequest(request, tokenConfig)
        val lease: SessionLease = tokenRefresher.currentState()
        val key = TokenGenerationKey

        // Replaced, not added to, so the attribute holds only this lease's generation.
        request.attributes.remove(key)
        request.attributes.put(key, lease.generation)
        val accessToken = lease.accessToken
        val refreshToken = lease.refreshToken
        // The header name is the refresh token and its value the access token; a null becomes an
        // empty string.
        if (lease.isAuthenticated()) request.headers.set(refreshToken ?: "", accessToken ?: "")
        val call = clock.record(request) { sender.execute(request) }
        val header3 = call.response.headers["X-Auth-Reason"]
        // A response without a reason header is returned as it is unless it is a 401, which ends
        // the session like a reason does (reported below as Unknown). A request sent without a
        // session has none to end: its 401 (NOT_TOKEN) would only replace the reason shown.
        if (!lease.isAuthenticated() || call.response.status != ApiState.Unauthorized && header3 == null) {
            return call
        }
        if (header3 == "TOKEN_TIMEOUT") {
            eventReporter.onTokenEvent(TokenStatus.TokenTimeout, lease.generation)
            // A timed-out token is not renewed here, so the retry below does not run
            val renewed = false
            if (!renewed) {
                return call
            }
            val latest: SessionLease = tokenRefresher.currentState()
            if (latest.generation != lease.generation || !latest.isAuthenticated()) {
                return call
            }
            if (refreshToken != null) {
                request.headers.remove(refreshToken)
            }
            request.headers.set(latest.refreshToken ?: "", latest.accessToken ?: "")
            return clock.record(request) { sender.execute(request) }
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
        (reporter as TokenListener).onTokenEvent(status, lease.generation)
        // The original call is returned unchanged; no retry follows these statuses.
        return call
    }

}
