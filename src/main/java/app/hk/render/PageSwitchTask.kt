/*
 * A Runnable whose run method branches on a mode fixed by the constructor used. Mode 0, built from
 * a render activity, either detaches the current page host's view and records its page name and
 * data in the activity's intent, or fades that view in and schedules a follow-up task. Mode 1,
 * built from a CompletionSource, marks a messaging preference and enables or disables the
 * notification delegate, then completes the source in every case.
 */
package app.hk.render

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.compat.NotificationApiCompat
import app.dispatch.TaskRunnable2
import app.network.DispatchLambda as RenderEvent
import app.page.RenderPageHost as PageHost
import app.render.RenderBridge as PageRenderer
import app.tasks.CompletionSource
import app.ui.pager.SupportUtils
import com.bribenex.hk.JalderelRenderActivity

class PageSwitchTask : Runnable {
    /**
     * The activity constructor sets 0 and the CompletionSource constructor sets 1; run treats any
     * non-zero value as the notification path.
     */
    val mode: Int
    val context: Context
    val flag: Boolean
    /**
     * Holds a c_2 in mode 0 and a CompletionSource in mode 1; run casts it to match the mode.
     */
    val payload: Any

    constructor(context: Context, flag: Boolean, payload: CompletionSource) {
        this.mode = 1
        this.context = context
        this.flag = flag
        this.payload = payload
    }

    constructor(context: JalderelRenderActivity, payload: io.sentry.internal.debugmeta.c_2, flag: Boolean) {
        this.mode = 0
        this.context = context
        this.payload = payload
        this.flag = flag
    }

    override fun run() {
        val enabled = flag
        val activity = context
        val target = payload

        when (mode) {
            0 -> {
                // When this page host is null, nothing on screen or in the intent is changed.
                val pageHost = (target as io.sentry.internal.debugmeta.c_2).i as PageHost?
                val renderActivity = activity as JalderelRenderActivity

                if (pageHost != null) {
                    // The task acts only while the activity still shows this same host, so a task
                    // queued for a host that has since been replaced does nothing.
                    if (renderActivity.pageHost === pageHost) {
                        val view: View = pageHost.view as FrameLayout

                        // A false flag tears the page down; a true flag fades it in.
                        if (!enabled) {
                            // Clearing the reference first means any later task for this host
                            // fails the identity check above.
                            renderActivity.pageHost = null
                            // Cancelling stops any fade started by the other branch before the
                            // view leaves its container.
                            view.animate().cancel()

                            val viewParent: ViewGroup = renderActivity.hrContainerView

                            viewParent.removeView(view)

                            (pageHost.renderer as PageRenderer).execute(RenderEvent(26))

                            // The intent is made to match the detached host: a null value removes
                            // any older extra rather than leaving it behind.
                            val pageName = pageHost.pageName as String?
                            if (pageName != null) {
                                renderActivity.intent.putExtra("pageName", pageName)
                            } else {
                                renderActivity.intent.removeExtra("pageName")
                            }

                            val pageData = pageHost.pageData as String?
                            if (pageData != null) {
                                renderActivity.intent.putExtra("pageData", pageData)
                            } else {
                                renderActivity.intent.removeExtra("pageData")
                            }
                        } else {
                            // Fades the view to full opacity over 220 ms at a linear rate, then
                            // runs the TaskRunnable2 built with this activity and host.
                            view.animate()
                                .alpha(1.0f)
                                .setInterpolator(
                                    AnimationUtils.loadInterpolator(
                                        renderActivity,
                                        android.R.interpolator.linear
                                    )
                                )
                                .setDuration(220L)
                                .withEndAction(TaskRunnable2(renderActivity, 12, pageHost))
                                .start()
                        }
                    }
                } else {
                    JalderelRenderActivity.instances
                }
            }

            else -> {
                val completion = target as CompletionSource
                try {
                    // Only a call from this app's own uid changes anything; a mismatch just logs,
                    // and the finally block still completes the source.
                    if (Binder.getCallingUid() != activity.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + activity.getPackageName())
                    } else {
                        val sharedPreferences = SupportUtils.getMessagingPrefs(activity)
                        val editor = sharedPreferences.edit()
                        // The preference is written before the delegate is changed, so it is set
                        // even if the delegate call then fails.
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()

                        val notificationManager = activity.getSystemService(NotificationManager::class.java)

                        if (enabled) {
                            NotificationApiCompat.enableDelegate(notificationManager)
                        } else {
                            // Disabling happens only when the current delegate equals this package
                            // string, so a delegate set to any other value is left as it is.
                            val notificationDelegate = notificationManager!!.getNotificationDelegate()
                            if ("com.google.android.gms" == notificationDelegate) {
                                NotificationApiCompat.disableDelegate(notificationManager)
                            }
                        }
                    }
                } finally {
                    // Running in finally releases anyone waiting on the source even when the body
                    // throws, though the exception still propagates.
                    completion.setResult(null)
                }
            }
        }
    }
}
