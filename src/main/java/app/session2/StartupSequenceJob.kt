/*
 * Runs launch and refresh concurrently, waits for launch to finish, and returns the refresh
 * result.
 */
package app.session2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class StartupSequenceJob(private val guard: StartupGuard) {
  suspend fun CoroutineScope.run(): Boolean {
    val sequence = async { StartupLaunchJob(guard).run() }
    val sync = async { StartupRefreshJob(guard).run() }
    sequence.join()
    return sync.await()
  }
}
