/*
 * Draw listener with two behaviours chosen by the constructor and kept in mode, while the three
 * Any fields hold different objects per mode and are cast back in onDraw. In mode 0, each draw
 * runs the stored ActionTask. It then either runs a task through a ThrottledRunner at once, if a
 * full interval has passed since its last run, or posts it for the remaining time. While the
 * runner's running flag is set, draws start nothing new. In mode 1, only the first draw posts the
 * runnable to the front of the main looper queue. installFirstDraw attaches a mode 1 watcher to an
 * activity's decor view, or replaces the window callback when there is no decor view yet.
 */
package render.draw

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import app.canvas.ActionTask
import app.dispatch.ActionDispatcher3
import app.dispatch.TaskDispatcher
import app.dispatch.TaskRunnable2
import io.sentry.android.core.L_2
import io.sentry.android.core.d0_2
import io.sentry.android.core.internal.gestures.b_2
import io.sentry.android.core.internal.util.i_2
import io.sentry.android.core.performance.j_2
import io.sentry.internal.debugmeta.c_2
import render.layout.LayoutNode
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

internal class FirstDrawWatcher : ViewTreeObserver.OnDrawListener {
    /**
     * onDraw handles any value other than 0 as mode 1.
     */
    private val mode: Int
    private val owner: Any
    private val viewRef: Any
    /**
     * owner is the ActionTask in mode 0 and a main-looper Handler in mode 1; payload is the
     * ThrottledRunner in mode 0 and the Runnable to post in mode 1.
     */
    private val payload: Any

    // Mode 0: runs the action on every draw and the throttled task at most once per interval
    constructor(view: View, options: c_2, dateProvider: LayoutNode, drawAction: ActionTask, dispatcher: ActionDispatcher3) {
        mode = 0
        owner = drawAction
        viewRef = dispatcher
        payload = ThrottledRunner(options, dateProvider)
    }

    // Mode 1: posts the runnable once, on the first draw of the view
    constructor(view: View, runnable: Runnable) {
        mode = 1
        owner = Handler(Looper.getMainLooper())
        viewRef = AtomicReference<View?>(view)
        payload = runnable
    }

    override fun onDraw() {
        when (mode) {
            0 -> {
                (owner as ActionTask).run()
                val runnable = TaskDispatcher(6, this)
                val runner =
                    payload as ThrottledRunner
                val elapsed = runner.dateProvider.nanoTime() - runner.lastRunTime
                val interval = runner.intervalNanos
                val running = runner.running
                if (elapsed >= interval) {
                    // getAndSet(true) tests and claims the flag in one atomic step, so of several
                    // draws only the first one starts a run.
                    if (!running.getAndSet(true)) {
                        runner.runThrottled(runnable)
                    }
                } else if (!running.getAndSet(true)) {
                    // Example: a last run 400 ms ago gives an elapsed time of 400,000,000 ns
                    // against an interval of 1,000,000,000 ns, so the task is posted 600 ms later.
                    val diffMs = TimeUnit.NANOSECONDS.toMillis(interval - elapsed)
                    (runner.options.j as Handler).postDelayed(TaskRunnable2(runner, 10, runnable), diffMs)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val view =
                    (viewRef as AtomicReference<View?>).getAndSet(null) ?: return
                view.viewTreeObserver.addOnGlobalLayoutListener(i_2(this@FirstDrawWatcher, view))
                (owner as Handler).postAtFrontOfQueue(payload as Runnable)
            }
        }
    }

    companion object {
        @JvmStatic
        fun installFirstDraw(
            app: Activity,
            task: Runnable,
            provider: L_2
        ) {
            val window =
                app.window
            // peekDecorView does not create the decor view, so null here means it has not been
            // built yet.
            val view: View? =
                window?.peekDecorView()
            // Without a window nothing is installed.
            if (window != null) {
                if (view != null) {
                    view.viewTreeObserver.addOnDrawListener(
                        FirstDrawWatcher(
                            view,
                            task
                        )
                    )
                } else {
                    val callback =
                        window.callback
                    val callback2 = callback ?: b_2()
                    window.callback = j_2(
                        callback2,
                        d0_2(
                            window,
                            callback,
                            task,
                            provider,
                            1
                        )
                    )
                }
            }
        }
    }
}
