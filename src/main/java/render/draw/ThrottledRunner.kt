/*
 * Holds the time source, the last run time and a busy flag, which callers set before calling
 * runThrottled. The interval is fixed at 1000 ms, which is 1,000,000,000 ns.
 */
package render.draw

import io.sentry.internal.debugmeta.c_2
import render.layout.LayoutNode
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class ThrottledRunner(
    val options: c_2,
    val dateProvider: LayoutNode
) {
    var lastRunTime: Long
    val intervalNanos = TimeUnit.MILLISECONDS.toNanos(1000)
    val running = AtomicBoolean(false)

    // Records the run time, runs the task and clears the running flag
    fun runThrottled(task: Runnable) {
        val flag: AtomicBoolean = running
        try {
            lastRunTime = dateProvider.nanoTime()
            task.run()
        } finally {
            // Clearing the flag in finally frees it even when the task throws, so a later caller
            // can run again.
            flag.set(false)
        }
    }

    init {
        lastRunTime = 0L
    }
}
