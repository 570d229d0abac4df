/*
 * Collects tasks in a pending list and arranges one sync pass at a time on the render core
 * scheduler. It also hands blocks to the main thread, either by posting them to a main-looper
 * Handler or by parking one for a later runMainThreadBlock call. enqueueTask creates syncAction
 * and schedules a TaskDispatcher only when no syncAction exists; needSyncMainQueueTasks then runs
 * that action once and clears it. syncBlock is guarded by this object's monitor, while syncAction
 * and pendingTasks are used without a lock. Each debug counter caps its trace or log at ten
 * entries.
 */
package app.render.scheduler

import android.os.Handler
import android.os.Looper
import app.callback.RenderTask
import app.canvas.MultiCaseLambda
import app.constants.LruCache
import app.dispatch.TaskDispatcher
import app.dispatch.TaskRunnable
import app.frametiming.FrameTimingState
import app.notification.NotificationParams
import app.ui.pager.LayoutUtils
import bridge.AdapterRegistry
import com.tencent.jalderel.core.render.android.scheduler.JalderelRenderCoreContextScheduler
import jalderel.render.TaskSampler

class MainQueueScheduler(val renderContext: RenderTask) : RenderScheduler {

    /**
     * Built on first use, which is the first non-sync performOnMainQueue call.
     */
    val mainHandler: Lazy<Handler> = lazy {
        Handler(Looper.getMainLooper())
    }

    val mainTasks = ArrayList<Any>()

    /**
     * Only one parked block is held, so a second off-main sync call before runMainThreadBlock
     * replaces the first.
     */
    var syncBlock: (() -> Unit)? = null

    /**
     * Stays non-null from the moment enqueueTask schedules a pass until needSyncMainQueueTasks has
     * run it.
     */
    var syncAction: MultiCaseLambda? = null

    var pendingTasks: ArrayList<PendingTask>? = null

    var syncPending: Boolean = false

    val deferredTasks = ArrayList<Any>()

    var mainQueueBusy: Boolean = false
    var sampler: TaskSampler? = null
    var syncHandle: NotificationParams? = null
    var scheduleLogCount = 0
    var blockLogCount = 0
    var needSyncLogCount = 0
    var performLogCount = 0
    var waitLogCount = 0
    var cancelLogCount = 0
    var syncLogCount = 0

    var debugEnabled = false

    /**
     * Sends the task into the pending list as a non-sync entry.
     */
    override fun scheduleTask(delay: Long, task: Runnable) {
        enqueueTask(task, sync = false)
    }

    fun runMainThreadBlock() {
        val trace: LruCache? =
            if (debugEnabled && waitLogCount < 10) {
                LruCache("invoke mainThreadTaskWaitToSyncBlock $waitLogCount isNull=${syncBlock == null}").also {
                    waitLogCount++
                }
            } else {
                null
            }

        // The block runs at most once, and it is cleared before it runs.
        val block = synchronized(this) { syncBlock.also { syncBlock = null } }
        block?.invoke()

        trace?.endTrace()
    }

    fun performOnMainQueue(task: () -> Unit, sync: Boolean) {
        val trace: LruCache? =
            if (debugEnabled && performLogCount < 10) {
                LruCache("performOnMainQueueWithTask $performLogCount sync=$sync isNull=${syncBlock == null}").also {
                    performLogCount++
                }
            } else {
                null
            }

        if (sync) {
            // On the main thread a sync task runs inline; on any other thread it is parked for
            // runMainThreadBlock, and the caller does not wait for it.
            if (LayoutUtils.isMainThread()) {
                task()
            } else {
                synchronized(this) { syncBlock = task }
            }
        } else {
            mainHandler.value.post(TaskRunnable(3, task))
        }

        trace?.endTrace()
    }

    fun needSyncMainQueueTasks(sync: Boolean) {
        val trace: LruCache? =
            if (debugEnabled && needSyncLogCount < 10) {
                LruCache("invoke needSyncMainQueueTasksBlock $needSyncLogCount isNull=${syncAction == null} sync=$sync").also {
                    needSyncLogCount++
                }
            } else {
                null
            }

        // The action runs before it is cleared, so an enqueueTask call made while it runs still
        // sees it set and schedules no second pass.
        syncAction?.also { action ->
            action(sync)
            syncAction = null
        }

        trace?.endTrace()
    }

    fun enqueueTask(task: Runnable, sync: Boolean) {
        val pendingTask = PendingTask(task, sync)

        LayoutUtils.isMainThread()
        if (pendingTasks == null) {
            pendingTasks = ArrayList()
        }
        pendingTasks!!.add(pendingTask)

        if (sync) {
            // A sync task adds its enqueue time in nanoseconds to frameTimes, but only when the
            // sampler is set and reports itself active.
            val frame = sampler
            if (frame != null) {
                val timingState = frame as FrameTimingState
                if (timingState.isActive()) {
                    val now = System.nanoTime()
                    timingState.frameTimes.add(now)
                }
            }
        }

        LayoutUtils.isMainThread()
        // a sync pass is already scheduled
        if (syncAction != null) {
            return
        }

        if (debugEnabled && syncLogCount < 10) {
            AdapterRegistry.logAdapter?.debug(
                "JalderelUIScheduler",
                "--setNeedSyncMainQueueTasks$syncLogCount--"
            )
            syncLogCount++
        }

        // The guard is set before the dispatcher is scheduled, so enqueues that arrive before the
        // pass runs only add to pendingTasks.
        syncAction = MultiCaseLambda(
            28,
            this
        )
        JalderelRenderCoreContextScheduler.scheduleTask(
            task = TaskDispatcher(
                9,
                this
            )
        )
    }
}
