/*
 * Collects tasks per pager id and asks JalderelRenderCoreContextScheduler for a PagerFlushTask
 * only when that pager is not already flagged as scheduled. Both maps are changed under the
 * object's monitor.
 */
package app.compose.dispatch

import com.tencent.jalderel.core.render.android.scheduler.JalderelRenderCoreContextScheduler

/**
 * 按 Pager 隔离的任务调度编排器
 */
object PagerTaskQueue {
    val tasksByPager = mutableMapOf<String, MutableList<() -> Unit>>()
    val scheduledPagers = mutableMapOf<String, Boolean>()

    /**
     * 入队并按 Pager 维度编排执行任务
     */
    fun enqueue(task: () -> Unit, pagerId: String) {
        // 只在单 Pager 内做 FIFO 串行
        val shouldSchedule = synchronized(this) {
            tasksByPager.getOrPut(pagerId) { mutableListOf() }.add(task)
            // Only the task that sets the flag triggers scheduling, and later tasks for the same
            // pager are just appended.
            if (scheduledPagers[pagerId] != true) {
                scheduledPagers[pagerId] = true
                true
            } else {
                false
            }
        }
        // The scheduler is called after the lock is released, so the monitor is not held during
        // that call.
        if (shouldSchedule) {
            JalderelRenderCoreContextScheduler.scheduleTask(
                task = PagerFlushTask(pagerId)
            )
        }
    }
}
