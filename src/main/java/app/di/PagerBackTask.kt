/*
 * Acts as a callback selected by kind. Kinds 0 and 1 produce log messages naming the pager, and
 * any other kind drains and runs the tasks that PagerTaskRegistry holds for that pager.
 */
package app.di

import jalderel.pager.NativeBridge
import app.pager.scheduler.PagerTaskRegistry

internal class PagerBackTask(private val pagerId: String, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "RouteResolver：back 被丢弃（pager=$pagerId 已销毁）"
        1 -> "RouteResolver：终态根切换受理失败（pager=$pagerId）"
        else -> {
            // 执行为该 pager 排队的任务；pager 已不在登记表中时按会话终止处理
            val sessionTerminated = pagerId !in NativeBridge.pagerEntries
            // Removing the list and resetting the pager's scheduled flag happen under one lock on
            // PagerTaskRegistry, so other holders never see just one step.
            val tasks = synchronized(PagerTaskRegistry) {
                PagerTaskRegistry.tasksByPager.remove(pagerId).also {
                    PagerTaskRegistry.scheduledPagers[pagerId] = false
                }
            }
            if (!tasks.isNullOrEmpty()) {
                NativeBridge.currentPagerId = pagerId
                tasks.forEach { task ->
                    try { task(sessionTerminated) } catch (error: Throwable) {
                        NativeBridge.log(15, NativeBridge.currentPagerId, error.stackTraceToString())
                    }
                }
            }
            Unit
        }
    }
}
