/*
 * Pairs a queued Runnable with its sync flag.
 */
package app.render.scheduler

class PendingTask(
    val task: Runnable,
    val sync: Boolean
)
