/*
 * Hosts an Android WebView as a Kuikly render view. The host sets callbacks and configuration
 * through setProp and triggers reload or goBack through call. Page events from the WebViewClient,
 * the WebChromeClient and the JavaScript bridge become map payloads passed to those callbacks.
 * Navigation is limited to the origins decoded from allowedOrigins, and a camera request must also
 * match cameraOrigins before a permission flow starts through WebPermissionBridge and
 * WebPermissionActivity. Under SECURE, the first load waits until stored browsing data is cleared,
 * and the clearing runs again on destroy. A dead render process or a destroyed view turns later
 * loads into load errors.
 */
package com.bribenex.hk.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tencent.kuikly.core.render.android.export.IKuiklyRenderViewExport

/**
 * WebView component.
 * Props set via [setProp]; methods via [call]; JS→native via the ZrSizeBridge addJavascriptInterface.
 */
@SuppressLint("SetJavaScriptEnabled")
class KRWebView(context: Context) : WebView(context), IKuiklyRenderViewExport {

    /**
     * Each callback is supplied through setProp and receives a map, which is empty for start and
     * error events; a callback left null simply drops its events.
     */
    private var loadStartedCallback: Function1<Any?, Any?>? = null
    private var loadProgressCallback: Function1<Any?, Any?>? = null
    private var loadErrorCallback: Function1<Any?, Any?>? = null
    private var pageFinishedCallback: Function1<Any?, Any?>? = null

    /**
     * Read only when a load actually runs, so a load held back under SECURE still sends a value
     * set after src; a null or blank value sends no Accept-Language header.
     */
    private var acceptLanguage: String? = null

    /** Lock-down flag for inner-scroll disabling — once true, lock-down sticks. */
    private var innerScrollLocked = false
    /**
     * Set when the first SECURE load starts the data clearing. applySecurityProfile resets it only
     * when the profile becomes NORMAL, so a later return to SECURE clears again before its next
     * load.
     */
    private var secureDataPrepared = false
    /**
     * Holds the load waiting for clearing to finish, and is non-null only while clearing is in
     * progress.
     */
    private var pendingSecureLoad: (() -> Unit)? = null
    /**
     * Set by onRenderProcessGone and never reset, so after a crash src and reload report errors
     * and goBack does nothing.
     */
    private var renderProcessDead = false
    /**
     * Set first in onDestroy and checked by held-back loads and posted permission answers that can
     * arrive after teardown.
     */
    private var destroyed = false
    private var securityProfile = SecurityProfile.SECURE
    /**
     * When empty, isUrlAllowed refuses every URL under SECURE and accepts any URL with a parsable
     * origin under NORMAL.
     */
    private var allowedOrigins: Set<WebOrigin> = emptySet()
    private var cameraOrigins: Set<WebOrigin> = emptySet()

    /**
     * True only between starting the permission activity and the bridge's answer, so onDestroy can
     * complete a request that is still open with false.
     */
    internal var permissionRequestInFlight = false

    enum class SecurityProfile { SECURE, NORMAL }

    init {
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        // Registered before any page loads, so page script can reach onContentHeight from its
        // first run.
        addJavascriptInterface(ZrSizeBridge(), SIZE_BRIDGE_NAME)
        val settings = getSettings()
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = false
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.setSupportMultipleWindows(false)
        settings.setGeolocationEnabled(false)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // A download attempt is never carried out and is reported as a load error.
        setDownloadListener { _, _, _, _, _ ->
            notifyLoadError()
        }

        // dispatch callbacks
        setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: android.graphics.Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loadStartedCallback?.invoke(emptyMap<String, Any>())
                // Resets the host's progress to 0 for each new page.
                notifyProgress(0)
            }

            /**
             * Reports full progress, then runs the fit-and-measure script and emits `pageFinished`
             * with the back-navigation state and the measured content height.
             */
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                notifyProgress(100)

                // Read before the asynchronous script, so it gives the history state at the moment
                // the page finished.
                val canGoBack = if (view.canGoBack()) 1 else 0
                // The script result arrives as a string; "1234.5" becomes 1234, while null or a
                // non-numeric result gives 0.
                view.evaluateJavascript(
                    fitAndMeasureJs(innerScrollLocked)
                ) { value ->
                    val contentHeight = value?.toFloatOrNull()?.toInt() ?: 0
                    pageFinishedCallback?.invoke(mapOf(
                        "canGoBack" to canGoBack,
                        "contentHeight" to contentHeight
                    ))
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Failures of subresources are ignored; only a failed main-frame load is reported.
                if (request.isForMainFrame) {
                    loadErrorCallback?.invoke(emptyMap<String, Any>())
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Reject every certificate error and report the load as failed.
                handler.cancel()
                loadErrorCallback?.invoke(emptyMap<String, Any>())
            }

            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                renderProcessDead = true
                loadErrorCallback?.invoke(emptyMap<String, Any>())
                // Returning true marks the crash as handled, so the app process is not killed; the
                // view stays unusable, which is why the flag is set.
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Only main-frame navigations are checked; a disallowed one is cancelled by
                // returning true and is reported as a load error.
                if (!request.isForMainFrame) return false
                val allowed = isUrlAllowed(request.url.toString())
                if (!allowed) notifyLoadError()
                return !allowed
            }
        })
        setWebChromeClient(object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                val resource = PermissionRequest.RESOURCE_VIDEO_CAPTURE
                // Proceeds only when the request asks for video capture alone, from an origin in
                // both cameraOrigins and allowedOrigins; a request for video plus audio is denied.
                if (!request.resources.contentEquals(arrayOf(resource)) ||
                    !isCameraOriginAllowed(request.origin.toString())
                ) {
                    request.deny()
                    return
                }
                val requested = arrayOf(resource)
                // If the app already holds CAMERA, the page is granted access without any prompt.
                if (hasCameraPermission()) {
                    request.grant(requested)
                    return
                }
                // The answer is posted to the UI thread and dropped if the view has been
                // destroyed; if begin returns false, the request is denied at once.
                val accepted = WebPermissionBridge.begin { granted ->
                    permissionRequestInFlight = false
                    post {
                        if (destroyed) return@post
                        if (granted) request.grant(requested) else request.deny()
                    }
                }
                if (!accepted) {
                    request.deny()
                    return
                }
                // Set only after begin accepts. NEW_TASK lets the activity start from a context
                // that is not an Activity.
                permissionRequestInFlight = true
                context.startActivity(
                    Intent(context, WebPermissionActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                notifyProgress(newProgress)
            }
        })
    }

    override fun view(): View = this

    /**
     * A WebView carries page state, so it is never reused for another node.
     */
    override val reusable: Boolean
        get() = false

    /**
     * Unknown keys go to super. Known keys return true even when the value has the wrong type,
     * which leaves a callback null or a flag at its default.
     */
    override fun setProp(propKey: String, propValue: Any): Boolean {
        when (propKey) {
            "src" -> {
                // A non-string value, a dead renderer or a disallowed origin each produce
                // loadError instead of a load.
                val url = propValue as? String
                if (url != null && !renderProcessDead && isUrlAllowed(url)) {
                    loadApprovedUrl(url)
                } else {
                    notifyLoadError()
                }
            }
            "loadProgress" -> {
                loadProgressCallback = propValue as? Function1<Any?, Any?>
            }
            "loadStarted" -> {
                loadStartedCallback = propValue as? Function1<Any?, Any?>
            }
            "loadError" -> {
                loadErrorCallback = propValue as? Function1<Any?, Any?>
            }
            "pageFinished" -> {
                pageFinishedCallback = propValue as? Function1<Any?, Any?>
            }
            "jsEnabled" -> {
                // A missing or non-numeric value counts as 1 and keeps JavaScript on; only 1
                // enables it, so 0 turns it off.
                settings.javaScriptEnabled = ((propValue as? Number)?.toInt() ?: 1) == 1
            }
            "scrollEnabled" -> {
                val enabled = ((propValue as? Number)?.toInt() ?: 1) == 1
                // Only a value other than 1 has an effect; passing 1 later does not undo the lock.
                if (!enabled) {
                    disableInnerScroll()
                }
            }
            "acceptLanguage" -> acceptLanguage = propValue as? String
            "securityProfile" -> {
                securityProfile =
                    if (propValue == "NORMAL") {
                        SecurityProfile.NORMAL
                    } else {
                        SecurityProfile.SECURE
                    }
                // The new settings apply to later loads; the current page is not reloaded.
                applySecurityProfile()
            }
            "allowedOrigins" ->
                allowedOrigins = decodeOrigins(propValue as? String)
            "cameraOrigins" -> cameraOrigins =
                decodeOrigins(propValue as? String)
            else -> return super.setProp(propKey, propValue)
        }
        return true
    }

    override fun resetProp(propKey: String): Boolean = super.resetProp(propKey)

    /**
     * reload on a dead renderer reports an error; goBack is silently skipped when there is no
     * history or the renderer is gone.
     */
    override fun call(method: String, params: String?, callback: ((Any?) -> Unit)?): Any? {
        return when (method) {
            "reload" -> {
                if (renderProcessDead) notifyLoadError() else reload()
                null
            }
            "goBack" -> {
                if (!renderProcessDead && canGoBack()) goBack()
                null
            }
            else -> super.call(method, params, callback)
        }
    }

    override fun onDestroy() {
        // destroyed is set first so posted callbacks stop. An open permission request is answered
        // with false, and SECURE data is cleared before the framework teardown and destroy.
        destroyed = true
        if (permissionRequestInFlight) {
            permissionRequestInFlight = false
            WebPermissionBridge.complete(false)
        }
        if (securityProfile == SecurityProfile.SECURE) clearSecureBrowsingData()
        super.onDestroy()
        stopLoading()
        destroy()
    }

    internal fun hasCameraPermission(): Boolean =
        context.checkSelfPermission(
            Manifest.permission.CAMERA
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED

    internal fun isCameraOriginAllowed(origin: String): Boolean {
        val parsed = parseOrigin(origin) ?: return false
        // Both sets must contain the origin, so listing it only in cameraOrigins is not enough.
        return parsed in cameraOrigins && parsed in allowedOrigins
    }

    /** Parses each entry of the raw origin list and keeps the valid origins. */
    private fun decodeOrigins(raw: String?): Set<WebOrigin> =
        (raw ?: "").lineSequence()
            .map(::parseOrigin)
            .filterNotNull()
            .toSet()

    /**
     * Turns off the WebView's own scrolling: hides both scrollbars, disables overscroll and
     * swallows move events so the WebView never starts an inner scroll.
     *
     * Lock-down is irreversible.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun disableInnerScroll() {
        // The flag is also passed to the fit-and-measure script at the next page finish.
        innerScrollLocked = true
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // DOWN is not consumed, so taps and clicks still reach the page.
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Swallow MOVE so it never reaches the WebView's own scrolling.
                    true
                }
                else -> false
            }
        }
    }


    private fun isUrlAllowed(url: String): Boolean {
        // A URL whose origin cannot be parsed is refused under either profile.
        val parsed = parseOrigin(url) ?: return false
        return if (allowedOrigins.isEmpty()) {
            securityProfile == SecurityProfile.NORMAL
        } else {
            parsed in allowedOrigins
        }
    }

    private fun loadApprovedUrl(url: String) {
        // Checks the destroyed flag, the renderer and the origin again when the load runs, because
        // under SECURE it may run only after clearing, when props may have changed.
        val load: () -> Unit = {
            if (!destroyed && !renderProcessDead && isUrlAllowed(url)) {
                val language = acceptLanguage
                if (language.isNullOrBlank()) loadUrl(url)
                else loadUrl(url, mapOf("Accept-Language" to language))
            } else {
                notifyLoadError()
            }
        }
        // Under SECURE the first load waits for stored data to be cleared; a load requested
        // meanwhile replaces the waiting one, and later loads start at once.
        if (pendingSecureLoad != null) {
            pendingSecureLoad = load
            return
        }
        if (securityProfile != SecurityProfile.SECURE || secureDataPrepared) {
            load()
            return
        }
        // Set before clearing starts, so only this first SECURE load waits; later loads start at
        // once.
        secureDataPrepared = true
        pendingSecureLoad = load
        clearSecureBrowsingData {
            val next = pendingSecureLoad
            pendingSecureLoad = null
            next?.invoke()
        }
    }

    private fun applySecurityProfile() {
        val secure = securityProfile == SecurityProfile.SECURE
        settings.cacheMode = if (secure) WebSettings.LOAD_NO_CACHE else WebSettings.LOAD_DEFAULT
        // DOM storage is switched on under both profiles; only the cache mode differs, with no
        // caching under SECURE.
        settings.domStorageEnabled = true
        if (!secure) secureDataPrepared = false
    }

    /**
     * onClear runs only after cookie removal completes and is posted back to the UI thread;
     * callers without a follow-up use the empty default.
     */
    private fun clearSecureBrowsingData(onClear: () -> Unit = {}) {
        clearHistory()
        clearCache(true)
        clearFormData()
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies {
            CookieManager.getInstance().flush()
            post { onClear() }
        }
    }

    private fun notifyLoadError() {
        loadErrorCallback?.invoke(emptyMap<String, Any>())
    }

    private fun notifyProgress(progress: Int) {
        // Keeps values in range, for example 120 becomes 100 and -5 becomes 0.
        val clamped = progress.coerceIn(0, 100)
        loadProgressCallback?.invoke(mapOf("progress" to clamped))
    }

    override fun resetShadow() {}

    /**
     * Inner class bridging JS → native via @JavascriptInterface.
     *
     * [onContentHeight] posts the dispatch back to the UI thread and fires `pageFinished`
     * with the current back-navigation state and the reported height.
     */
    inner class ZrSizeBridge {
        /**
         * JavaScript-interface methods run off the UI thread, so the callback is posted before
         * canGoBack is read; this fires pageFinished in addition to the one from onPageFinished.
         */
        @JavascriptInterface
        @Suppress("unused")
        fun onContentHeight(height: Int) {
            post {
                if (renderProcessDead) return@post
                val canGoBack = if (canGoBack()) 1 else 0
                pageFinishedCallback?.invoke(
                    mapOf("canGoBack" to canGoBack, "contentHeight" to height)
                )
            }
        }
    }

    companion object {
        const val VIEW_NAME = "KRWebView"
        /**
         * The global name under which page script reaches ZrSizeBridge.
         */
        private const val SIZE_BRIDGE_NAME = "zrSizeBridge"

        /** Whether [event] is a move, which a web view with its inner scroll locked swallows. */
        @JvmStatic
        fun isMoveEvent(view: View, event: MotionEvent): Boolean = event.actionMasked == MotionEvent.ACTION_MOVE
    }
}
