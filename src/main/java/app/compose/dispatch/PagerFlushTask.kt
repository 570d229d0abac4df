package app.compose.dispatch

/**
 * Runs the tasks queued for one pager, in the order they came, on the scheduler's thread. The
 * pager's flag is cleared with the queue taken, so a task queued while these run posts a new flush.
 */
class PagerFlushTask(private val pagerId: String) : Runnable {
    override fun run() {
        val tasks = synchronized(PagerTaskQueue) {
            PagerTaskQueue.scheduledPagers[pagerId] = false
            PagerTaskQueue.tasksByPager.remove(pagerId).orEmpty()
        }
        for (task in tasks) {
            task()
        }
    }
}
