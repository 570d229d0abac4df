/*
 * Buffers Boolean-taking tasks per pager id. For each pager it schedules one PagerBackTask run
 * with kind 2, for as long as that pager's flag stays true.
 */
package app.pager.scheduler

import app.di.PagerBackTask
import com.tencent.jalderel.core.render.android.scheduler.JalderelRenderCoreContextScheduler

object PagerTaskRegistry {
    val tasksByPager = mutableMapOf<String, MutableList<(Boolean) -> Unit>>()
    val scheduledPagers = mutableMapOf<String, Boolean>()

    fun enqueue(task: (Boolean) -> Unit, pagerId: String) {
        // The list append and the flag check happen together under the lock, so concurrent callers
        // for one pager schedule at most once.
        val shouldSchedule = synchronized(this) {
            tasksByPager.getOrPut(pagerId) { mutableListOf() }.add(task)
            if (scheduledPagers[pagerId] != true) {
                scheduledPagers[pagerId] = true
                true
            } else {
                false
            }
        }
        if (shouldSchedule) {
            // Scheduling happens outside the synchronized block.
            JalderelRenderCoreContextScheduler.scheduleTask(
                task = { PagerBackTask(pagerId = pagerId, kind = 2)() }
            )
        }
    }
}
