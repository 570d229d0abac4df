/*
 * Builds a WebContentSpec from page parameters and hosts WebPageScreen for it. Without a non-blank
 * url no spec is built and config stays null. Only when the profile is SECURE does onCreate create
 * a page Koin scope, bind its CoroutineScope to the EmailBinder and keep that scope in originLazy
 * so onDestroy can close it.
 */
package com.bribenex.ui.web

import androidx.datastore.preferences.protobuf.n_2
import com.bribenex.ui.theme.ThemedComposeContainer
import kotlinx.coroutines.CoroutineScope
import app.ui.common.UiHelpers
import app.email.EmailBinder
import org.koin.core.scope.Scope as Scope2
import navigation.AccountStore
import app.auth8.AccessLevel
import app.auth8.originOfFunction
import app.auth8.SecurityLevel
import app.auth8.WebContentSpec

/** Web 页面 Pager —— 解析页面参数并承载 Web 内容。 */
class WebPage : ThemedComposeContainer() {

    var originLazy: Scope2? = null

    var config: WebContentSpec? = null

    /**
     * Resolved from the application Koin instance, not from the page scope created in onCreate.
     */
    val scope: CoroutineScope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        UiHelpers.getKoinApplication().get(CoroutineScope::class, null, null)
    }

    val bridgeLazy: AccountStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        UiHelpers.getKoinApplication().get(AccountStore::class, null, null)
    }

    val cameraLazy: EmailBinder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EmailBinder(this)
    }

    override fun setContent() {
        super.setContent()
        content = {
            WebPageScreen(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val params = pageParams.json()
        val url = params.getString("url", "")
        if (!url.isBlank()) {
            val appSessionId = params.getString("sessionId", "")
            // 将来源参数解析为集合
            val origins = params.getString("allowedOrigins", "").lineSequence()
                .map(originOfFunction).filterNot { it.isBlank() }.toSet()
            val cameraOrigins = params.getString("cameraOrigins", "").lineSequence()
                .map(originOfFunction).filterNot { it.isBlank() }.toSet()
            // Zero or negative values become null.
            val timeoutSec = params.getInt(0, "expireSec").takeIf { it > 0 }
            val securityProfile = params.getString("securityProfile", "")
            val level = (if (!securityProfile.isBlank()) {
                // Enum.valueOf needs an exact, case-sensitive name; an unknown name throws,
                // runCatching turns that into null, and the level falls back to SECURE, as a blank
                // value does.
                runCatching { SecurityLevel.valueOf(securityProfile) }.getOrNull()
            } else {
                null
            }) ?: SecurityLevel.SECURE
            val accessValue = params.getString("access", "")
            // Same fallback rule, defaulting to AUTHENTICATED.
            val access = (if (!accessValue.isBlank()) {
                runCatching { AccessLevel.valueOf(accessValue) }.getOrNull()
            } else {
                null
            }) ?: AccessLevel.AUTHENTICATED
            config = WebContentSpec(
                url = url,
                sessionId = appSessionId,
                allowedOrigins = origins,
                cameraOrigins = cameraOrigins,
                expireSec = timeoutSec,
                securityProfile = level,
                access = access,
                title = params.getString("title", "").takeUnless { it.isBlank() },
                jsEnabled = params.getInt(1, "jsEnabled") == 1,
            )
        }

        // A null config, left by a blank url, fails this check, so no page scope is created.
        if (config?.securityProfile == SecurityLevel.SECURE) {
            val pageScope = n_2.d("WebPage", UiHelpers.getKoinApplication(), owner)
            cameraLazy.bind(pageScope.get(CoroutineScope::class, null, null))
            originLazy = pageScope
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        originLazy?.close()
        // Cleared so a repeated onDestroy finds null and closes nothing.
        originLazy = null
    }
}
