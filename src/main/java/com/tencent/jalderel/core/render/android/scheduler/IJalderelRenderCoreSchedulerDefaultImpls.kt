/*
 * Declares a delayed-task scheduler whose lambda overload wraps the task in a Runnable and
 * forwards it.
 */
package com.tencent.jalderel.core.render.android.scheduler

interface IJalderelRenderCoreScheduler {

    // 把函数任务包装成 Runnable 后交给 Runnable 版本调度
    fun scheduleTask(delayMs: Long = 0L, task: () -> Unit) {
        scheduleTask(delayMs, Runnable { task() })
    }

    fun scheduleTask(delayMs: Long = 0L, task: Runnable)
}
