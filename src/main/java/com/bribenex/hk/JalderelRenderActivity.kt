package com.bribenex.hk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowInsetsController
import android.view.ViewGroup
import android.widget.FrameLayout
import app.di.loadRoutes
import app.dispatch.TaskRunnable2
import app.hk.render.ActivityPageCallback
import app.hk.render.renderCoroutine
import app.network.DispatchLambda
import app.page.RenderPageHost
import app.push.PushNotificationHelper
import app.render.RenderBridge
import app.ui.common.UiHelpers
import com.bumptech.glide.c_2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Hosts the app's pages. It opens the page named by the "pageName" extra ("router" when there is
 * none) with the "pageData" extra as its parameters; [openPage] replaces the page it shows. A push
 * payload that [LauncherActivity] forwards under "bribenex.push.payload" is handed to
 * [PushNotificationHelper] on create and on each new intent.
 */
class JalderelRenderActivity : Activity() {

    /** Holds the views of the pages this activity shows. */
    lateinit var hrContainerView: FrameLayout
        private set

    /** The page being opened, until it has faded in and replaced the current one. */
    var pageHost: RenderPageHost? = null

    /** The bridge and view of the page this activity shows. */
    var bridge: RenderBridge? = null
    var pageLayout: FrameLayout? = null

    /** The page this activity shows or is opening. */
    private var shownPage: String? = null

    /** Welcome, while the page shown replaced it in this activity: back opens it again. */
    private var returnPage: String? = null

    /**
     * Works out the start route while this activity shows "router" and keeps the status bar on the
     * theme; it ends with the activity.
     */
    private val startScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hrContainerView = FrameLayout(this)
        setContentView(hrContainerView)
        activityRefs.add(WeakReference(this))
        startScope.launch { renderCoroutine() }
        val data = intent.getStringExtra("pageData")
        openPage(intent.getStringExtra("pageName") ?: "router", data?.let { JSONObject(it) })
        PushNotificationHelper.handlePushIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        PushNotificationHelper.handlePushIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        bridge?.execute(DispatchLambda(25))
    }

    override fun onPause() {
        super.onPause()
        bridge?.renderView?.sendEvent("viewDidDisappear", emptyMap())
    }

    /**
     * Opens [pageName] in this activity: its view is added transparent, fades in, and then replaces
     * the page shown before, whose render view is destroyed.
     */
    fun openPage(pageName: String, pageData: JSONObject? = null) {
        // Only Welcome is kept to come back to: Main starts a session and any other root ends one.
        returnPage = if (shownPage == "Welcome" && pageName != "Main") shownPage else null
        shownPage = pageName
        // A page opened over the one this activity shows is a new root.
        val host = RenderPageHost(this, pageName, pageData?.toString(), bridge != null || pageHost != null)
        pageHost = host
        hrContainerView.addView(host.view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        host.renderView.init(pageName, pageData)
        host.view.animate().alpha(1f).setDuration(220L).withEndAction(TaskRunnable2(this, 12, host)).start()
        if (pageName == "router") {
            startScope.launch { loadRoutes(UiHelpers.getKoinApplication(), ActivityPageCallback(this@JalderelRenderActivity, 0)) }
        }
    }

    override fun onBackPressed() {
        if (returnPage == null) super.onBackPressed() else finish()
    }

    /**
     * Closing the page in front that replaced Welcome here shows Welcome again; an activity beneath
     * that a new root finishes is finished.
     */
    override fun finish() {
        val page = returnPage?.takeIf { c_2.b?.get() === this } ?: return super.finish()
        openPage(page)
    }

    /** Dark status-bar icons over a light page, light icons over a dark one. */
    fun setStatusBarAppearance(dark: Boolean) {
        val light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        window.insetsController?.setSystemBarsAppearance(if (dark) 0 else light, light)
    }

    override fun onDestroy() {
        startScope.cancel()
        pageHost?.bridge?.execute(DispatchLambda(26))
        bridge?.execute(DispatchLambda(26))
        @Suppress("UNCHECKED_CAST")
        activityRefs.removeAll(ActivityPageCallback(this, 1) as (WeakReference<JalderelRenderActivity>) -> Boolean)
        super.onDestroy()
    }

    companion object {
        /** Pages that replace the root inside the live render activity instead of opening a new one. */
        val reservedPages: Collection<String> = setOf("Main", "Login", "Welcome")

        /** Every live render activity, held weakly. */
        @JvmField
        val activityRefs = ArrayList<WeakReference<JalderelRenderActivity>>()

        val instances: ArrayList<WeakReference<JalderelRenderActivity>> get() = activityRefs
    }
}
