/*
 * Holds the state of one render core instance: its id, view and bounds caches, main-queue
 * scheduler, view registry and layout tracing counters. Work reaches the context thread through
 * schedule. fireEvent uses schedule and, when synchronous, then runs the main-queue block.
 */
package app.callback

import android.os.Looper
import android.util.SparseArray
import app.bridge.JalderelEntryDelegate
import app.dispatch.TaskRunnable
import app.notification.NotificationParams
import app.render.scheduler.MainQueueScheduler
import app.sync.SyncTaskRunnable
import com.tencent.jalderel.core.render.android.scheduler.JalderelRenderCoreContextScheduler
import render.view.RenderViewRegistry
import ui.layout.FireEventTask

internal class RenderContext(val core: JalderelEntryDelegate) {
    /**
     * Ids come from a counter shared by all instances, so the first context gets "0" and the next
     * gets "1".
     */
    val contextId = (nextId++).toString()
    val pendingViews = SparseArray<Any>()
    var boundsCache: NotificationParams? = null
    var queue: MainQueueScheduler? = null
    var bridge: RenderViewRegistry? = null
    var layoutEnabled = false
    var layoutCount = 0

    // A synchronous task runs at once on the context thread, otherwise it is posted there and waited for up to one second
    fun schedule(delay: Float = 0f, sync: Boolean = false, task: () -> Unit) {
        if (sync) {
            val h = JalderelRenderCoreContextScheduler.a.value
            if (Looper.myLooper() == h.looper) task()
            else {
                val wrapped = SyncTaskRunnable(task)
                // Waits at most 1000 ms. If posting fails, there is no wait and the task does not
                // run here.
                if (h.postDelayed(wrapped, delay.toLong())) wrapped.condition.block(1000L)
            }
        } else {
            // toLong drops the fraction, so 1.9f gives a 1 ms delay here and in the synchronous
            // path.
            JalderelRenderCoreContextScheduler.scheduleTask(delay.toLong(), TaskRunnable(6, task))
        }
    }

    fun fireEvent(event: String, data: Map<String, Any?>, sync: Boolean) {
        schedule(0f, sync, FireEventTask(this, event, data, sync))
        // For synchronous events, the block runs on the caller's thread once the task has returned
        // or the wait has ended.
        if (sync) queue?.runMainThreadBlock()
    }

    companion object { var nextId = 0L }
}
