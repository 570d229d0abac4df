/*
 * Runs one render-context job chosen by taskId. Id 0 destroys the instance and detaches the core's
 * error reporter and method handler. Id 2 marks the main queue as needing sync and posts a task 1
 * to it. Id 3 dispatches a layout call and traces it when tracing is enabled. Every other id runs
 * the main-queue block. Jobs 0 and 2 log their start and end through the optional log adapter.
 */
package app.callback

import android.os.SystemClock
import app.bridge.RenderContextMethod
import app.constants.TraceSection
import app.ui.ComposeUtils
import bridge.AdapterRegistry

internal class RenderTask(
    private val context: RenderContext,
    private val taskId: Int,
) : () -> Unit {
    override fun invoke() {
        when (taskId) {

            0 -> {
                val wallStart = SystemClock.elapsedRealtime()
                val cpuStart = SystemClock.currentThreadTimeMillis()
                val startMsg = "--JalderelRenderCore.destroy.performOnContextQueue start-- ${System.currentTimeMillis()}"
                AdapterRegistry.logAdapter?.d("JalderelRenderTracer", startMsg)
                val c = context
                c.core.dispatchCall(RenderContextMethod.JalderelRenderContextMethodDestroyInstance, ComposeUtils.singletonListOf(c.contextId))
                // The handlers are cleared only after the destroy call has been dispatched, so
                // they stay set while it runs.
                c.core.errorReporter = null
                c.core.methodHandler = null
                // Wall time includes waiting, while thread time counts only this thread's CPU
                // time. For example, a wall time of 12 ms with a thread time of 3 ms means the
                // thread mostly waited.
                val wall = SystemClock.elapsedRealtime() - wallStart
                val cpu = SystemClock.currentThreadTimeMillis() - cpuStart
                val endMsg = "--JalderelRenderCore.destroy.performOnContextQueue end-- wallCost: $wall ms, threadCost: $cpu ms"
                AdapterRegistry.logAdapter?.d("JalderelRenderTracer", endMsg)
            }

            // Ids 1 and 4 and any unknown id all do the same thing.
            1 -> context.queue?.runMainThreadBlock()

            2 -> {
                val wallStart = SystemClock.elapsedRealtime()
                val cpuStart = SystemClock.currentThreadTimeMillis()
                val startMsg = "--JalderelRenderCore.performOnContextQueue start-- ${System.currentTimeMillis()}"
                AdapterRegistry.logAdapter?.d("JalderelRenderTracer", startMsg)
                val c = context
                c.queue?.needSyncMainQueueTasks(true)
                // The posted RenderTask with id 1 only calls runMainThreadBlock when it runs.
                c.queue?.performOnMainQueue(RenderTask(c, 1), false)
                val wall = SystemClock.elapsedRealtime() - wallStart
                val cpu = SystemClock.currentThreadTimeMillis() - cpuStart
                val endMsg = "--JalderelRenderCore.performOnContextQueue end-- wallCost: $wall ms, threadCost: $cpu ms"
                AdapterRegistry.logAdapter?.d("JalderelRenderTracer", endMsg)
            }

            3 -> {
                val c = context
                // Only the first ten layouts are traced
                val t = if (c.layoutEnabled && c.layoutCount < 10) {
                    val section = TraceSection("layout View ${c.layoutCount}")
                    // The count rises only on traced runs, so it stops at 10 and later layouts get
                    // null.
                    c.layoutCount++
                    section
                } else null
                c.core.dispatchCall(RenderContextMethod.JalderelRenderContextMethodLayoutView, ComposeUtils.singletonListOf(c.contextId))
                // The section ends after the dispatch, so it covers the layout call. Untraced runs
                // skip this step.
                t?.endTrace()
            }

            4 -> context.queue?.runMainThreadBlock()

            else -> context.queue?.runMainThreadBlock()
        }
    }
}
