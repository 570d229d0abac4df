/*
 * Configures KRWebView through setProp keys and checks what it lets load. Under SECURE only
 * origins from the newline-separated allowedOrigins list may load, and under NORMAL with no list a
 * web URL loads but a file URL does not. Each refusal is reported once through the loadError
 * callback. It also drives the view's WebViewClient for main-frame and sub-frame navigations, and
 * its WebChromeClient for camera requests, which go through WebPermissionActivity only for an
 * origin in cameraOrigins.
 */
package com.bribenex.hk.view

import android.app.Activity
import android.Manifest
import android.net.Uri
import android.os.Looper
import android.webkit.PermissionRequest
import android.webkit.WebResourceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KRWebViewTest {

    /**
     * Only the URL and the main-frame flag vary; the rest are fixed values the client may read.
     */
    private fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun aSecurePageOpensAndNavigatesOnlyToItsAllowedOrigins() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = KRWebView(activity)
        activity.setContentView(view)
        var errors = 0
        // Counts each refusal; the count is read right after setProp, so refusals are reported
        // without idling the looper.
        view.setProp("loadError", { _: Any? -> errors++ })
        view.setProp("securityProfile", "SECURE")
        // The second origin carries a non-default port, which must match as given.
        view.setProp("allowedOrigins", "https://pages.example\nhttps://other.example:8443")

        // An origin outside the list is refused and reported, and nothing loads.
        view.setProp("src", "https://evil.example/terms")
        assertEquals(1, errors)
        // Null means nothing was handed to the view to load.
        assertNull(shadowOf(view).lastLoadedUrl)

        // Host case, a trailing dot and the scheme's own port name the same origin; the load
        // starts once the stored data is wiped.
        view.setProp("src", "https://PAGES.example.:443/terms")
        // Idled so the load queued behind the wipe runs before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // The URL is loaded as given, not rewritten to its normalised form.
        assertEquals("https://PAGES.example.:443/terms", shadowOf(view).lastLoadedUrl)

        // A main-frame navigation elsewhere is cancelled and reported; frames inside the page
        // are not the web view's to stop.
        val client = shadowOf(view).webViewClient
        // http is a different scheme and so a different origin; true means the navigation is
        // cancelled, and it is reported as the second error.
        assertTrue(client.shouldOverrideUrlLoading(view, request("http://pages.example/terms", true)))
        assertEquals(2, errors)
        // Port 8443 matches the list entry exactly, so false lets it proceed.
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://other.example:8443/a", true)))
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://ads.example/frame", false)))
        assertEquals(2, errors)
    }

    @Test
    fun aNormalPageWithNoListOpensAnyWebOriginButNoOtherScheme() {
        val view = KRWebView(RuntimeEnvironment.getApplication())
        var errors = 0
        view.setProp("loadError", { _: Any? -> errors++ })
        view.setProp("securityProfile", "NORMAL")

        // A file URL is refused even with no list.
        view.setProp("src", "file:///data/secret.html")
        assertEquals(1, errors)
        view.setProp("src", "https://anywhere.example/")
        // A NORMAL load shows up without idling the looper, unlike the SECURE one.
        assertEquals("https://anywhere.example/", shadowOf(view).lastLoadedUrl)
        assertEquals(1, errors)
    }

    /**
     * Records whether the web view's chrome client called grant or deny.
     */
    private class CameraRequest(private val from: String, private val what: String) : PermissionRequest() {
        var answer: String? = null
        override fun getOrigin(): Uri = Uri.parse(from)
        override fun getResources() = arrayOf(what)
        override fun grant(resources: Array<out String>?) { answer = "granted" }
        override fun deny() { answer = "denied" }
    }

    @Test
    fun theCameraIsAskedForThroughThePermissionPageOnlyByACameraOrigin() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = KRWebView(host)
        host.setContentView(view)
        view.setProp("allowedOrigins", "https://pages.example\nhttps://kyc.example")
        // Only the second allowed origin may ask for the camera.
        view.setProp("cameraOrigins", "https://kyc.example")
        val chrome = shadowOf(view).webChromeClient

        // A page that may not use the camera, or a request for more than the camera, is refused
        // without asking the user.
        val other = CameraRequest("https://pages.example", PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        chrome.onPermissionRequest(other)
        val audio = CameraRequest("https://kyc.example", PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        chrome.onPermissionRequest(audio)
        assertEquals("denied", other.answer)
        assertEquals("denied", audio.answer)
        // No permission page was started for either refusal.
        assertNull(shadowOf(app).nextStartedActivity)

        // The camera origin's request opens the permission page, which asks the system and hands
        // the user's answer back to the page.
        val liveness = CameraRequest("https://kyc.example", PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        chrome.onPermissionRequest(liveness)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebPermissionActivity::class.java.name, intent.component?.className)
        // Created only, so the test itself can feed it the system's answer.
        val page = Robolectric.buildActivity(WebPermissionActivity::class.java, intent).create().get()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Delivered by hand; 0 in the results is PackageManager.PERMISSION_GRANTED.
        page.onRequestPermissionsResult(196, arrayOf(Manifest.permission.CAMERA), intArrayOf(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("granted", liveness.answer)
        // The page finishes once it has passed the answer on.
        assertTrue(page.isFinishing)
    }
}
