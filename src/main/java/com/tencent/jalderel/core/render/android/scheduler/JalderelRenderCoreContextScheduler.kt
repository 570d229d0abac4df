/*
 * A singleton scheduler that posts each task to a main-thread Handler after its delay.
 */
package com.tencent.jalderel.core.render.android.scheduler

import android.os.Handler
import android.os.Looper

object JalderelRenderCoreContextScheduler : IJalderelRenderCoreScheduler {
    val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun scheduleTask(delayMs: Long, task: Runnable) {
        handler.postDelayed(task, delayMs)
    }
}
