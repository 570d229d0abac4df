/*
 * Runs one deferred startup step after a fixed settle delay and after every job in the supplied
 * list has finished. Any failure other than cancellation is logged and reported under a "startup:"
 * key instead of being propagated to the caller.
 */
package app.session2

import app.log.ErrorReporter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import logging.Logger3

class DelayedStartupJob(
    private val owner: TaskGraph,
    private val tasks: ArrayList<Job>,
    private val step: ConfigHolder,
) {
    suspend fun run() {
        delay(DELAYED_START_SETTLE_MS)
        // wait for the preceding startup tasks before running this step
        tasks.joinAll()
        try {
            (step.source as suspend () -> Unit)()
        } catch (cancellation: CancellationException) {
            // Rethrown so that coroutine cancellation propagates rather than being reported as a
            // failed step.
            throw cancellation
        } catch (throwable: Throwable) {
            Logger3.error(throwable) { "Delayed startup step ${step.name} failed" }
            ErrorReporter.instance.report("startup:${step.name}", throwable)
        }
    }

    private companion object {
        private const val DELAYED_START_SETTLE_MS = 2_500L
    }
}
