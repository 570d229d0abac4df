package com.bribenex.hk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.push.PushNotificationHelper
import java.lang.ref.WeakReference

/**
 * Hosts the app's pages. A push payload that [LauncherActivity] forwards under
 * "bribenex.push.payload" is handed to [PushNotificationHelper] on create and on each new intent.
 */
class JalderelRenderActivity : Activity() {

    /** Holds the views of the pages this activity shows. */
    lateinit var hrContainerView: FrameLayout
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hrContainerView = FrameLayout(this)
        setContentView(hrContainerView)
        activityRefs.add(WeakReference(this))
        PushNotificationHelper.handlePushIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        PushNotificationHelper.handlePushIntent(intent)
    }

    override fun onDestroy() {
        activityRefs.removeIf { it.get() === this || it.get() == null }
        super.onDestroy()
    }

    companion object {
        /** Pages that replace the root inside the live render activity instead of opening a new one. */
        val reservedPages: Collection<String> = setOf("Main", "Login", "Welcome")

        /** Every live render activity, held weakly. */
        @JvmField
        val activityRefs = ArrayList<WeakReference<JalderelRenderActivity>>()
    }
}
